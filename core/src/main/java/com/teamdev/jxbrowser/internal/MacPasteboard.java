package com.teamdev.jxbrowser.internal;

/**
 * Reads the drag pasteboard of macOS.
 */
public final class MacPasteboard {

    private static MacPasteboard instance;

    private MacPasteboard() {
    }

    public static synchronized MacPasteboard instance() {
        if (instance == null) {
            NativeLibrary.load();
            instance = new MacPasteboard();
        }
        return instance;
    }

    /**
     * Returns the engine's custom data of the current drag, or {@code null}.
     */
    public native byte[] readCustomData();
}
