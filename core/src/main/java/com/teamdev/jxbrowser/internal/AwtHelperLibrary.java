package com.teamdev.jxbrowser.internal;

import java.awt.Component;

/**
 * Reads the native handles of AWT components.
 */
public final class AwtHelperLibrary {

    private static AwtHelperLibrary instance;

    private AwtHelperLibrary() {
    }

    public static synchronized AwtHelperLibrary instance() {
        if (instance == null) {
            NativeLibrary.load();
            instance = new AwtHelperLibrary();
        }
        return instance;
    }

    /**
     * Returns the native window of a shown heavyweight component, such as a window or a canvas.
     */
    public native long getWindowHandle(Component component);
}
