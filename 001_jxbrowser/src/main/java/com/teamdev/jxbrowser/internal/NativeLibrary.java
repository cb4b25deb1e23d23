package com.teamdev.jxbrowser.internal;

/**
 * The library of the platform code that the toolkit helpers call.
 */
public final class NativeLibrary {

    private static final String NAME = "browserview";
    private static boolean loaded;

    private NativeLibrary() {
    }

    /**
     * Loads the library from {@code java.library.path} unless it is loaded.
     */
    public static synchronized void load() {
        if (!loaded) {
            System.loadLibrary(NAME);
            loaded = true;
        }
    }
}
