package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.view.swing.internal.java9.PlatformImpl;

import java.awt.Image;

/**
 * What the Java runtime offers for screens with more device pixels than logical ones.
 */
public abstract class Platform {

    private static Platform instance;

    public static synchronized Platform instance() {
        if (instance == null) {
            instance = new PlatformImpl();
        }
        return instance;
    }

    /**
     * Tells whether Swing draws in logical pixels, scaling them to the device's.
     */
    public abstract boolean isDpiAware();

    /**
     * Returns an image that is drawn from {@code image2x} on screens of scale 2.
     */
    public abstract Image createMultiResolutionImage(Image image1x, Image image2x);
}
