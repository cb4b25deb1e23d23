package com.teamdev.jxbrowser.internal.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates objects through reflection.
 */
public final class Types {

    private Types() {
    }

    /**
     * @throws IllegalAccessError when the module of the class does not open it to this library
     */
    public static Object newInstance(Constructor<?> constructor, Object[] arguments) {
        try {
            return constructor.newInstance(arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (InstantiationException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
