package com.teamdev.jxbrowser.internal.reflect;

import java.lang.reflect.Constructor;

/**
 * Looks up constructors of classes that may be missing from the running Java.
 */
public final class Constructors {

    private Constructors() {
    }

    /**
     * @throws IllegalStateException when the class or the constructor does not exist
     */
    public static Constructor<?> getConstructor(String className, Class<?>... parameterTypes) {
        try {
            return Class.forName(className).getConstructor(parameterTypes);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
