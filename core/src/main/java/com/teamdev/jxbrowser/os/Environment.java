package com.teamdev.jxbrowser.os;

import java.util.Locale;

/**
 * The operating system and the Java runtime this library runs on.
 */
public final class Environment {

    private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    private Environment() {
    }

    public static boolean isMac() {
        return OS_NAME.startsWith("mac");
    }

    public static boolean isWindows() {
        return OS_NAME.startsWith("windows");
    }

    public static boolean isLinux() {
        return OS_NAME.startsWith("linux");
    }

    /**
     * Tells whether the Java runtime is of version 8, where some toolkit APIs are missing.
     */
    public static boolean isJre8() {
        return "1.8".equals(System.getProperty("java.specification.version"));
    }
}
