package com.teamdev.jxbrowser.internal;

/**
 * Asks the platform which display a native window is on.
 */
public final class ToolkitLibrary {

    private static ToolkitLibrary instance;

    private ToolkitLibrary() {
    }

    public static synchronized ToolkitLibrary instance() {
        if (instance == null) {
            NativeLibrary.load();
            instance = new ToolkitLibrary();
        }
        return instance;
    }

    public native String getDisplayIdForWindow(long windowHandle);

    public native double getScaleFactorForDisplay(String displayId);

    /**
     * Returns the display of the window that has the given scale factor.
     */
    public native String getDisplayIdForWindowAndScale(long windowHandle, double scaleFactor);
}
