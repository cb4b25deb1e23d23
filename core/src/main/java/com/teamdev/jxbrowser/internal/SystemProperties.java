package com.teamdev.jxbrowser.internal;

/**
 * The system properties that switch the library's behaviour.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    /**
     * Tells whether the property is set, to any value.
     */
    public static boolean hasProperty(String name) {
        return System.getProperty(name) != null;
    }
}
