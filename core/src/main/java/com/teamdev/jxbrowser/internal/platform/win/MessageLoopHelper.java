package com.teamdev.jxbrowser.internal.platform.win;

import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.internal.NativeLibrary;
import com.teamdev.jxbrowser.os.Environment;

/**
 * Tells the engine on Windows which thread runs the message loop of the windows it draws into.
 */
public final class MessageLoopHelper {

    private MessageLoopHelper() {
    }

    /**
     * Only the windowed widgets on Windows need the message loop thread.
     */
    public static boolean isSupported(RenderingMode renderingMode) {
        return Environment.isWindows() && renderingMode == RenderingMode.HARDWARE_ACCELERATED;
    }

    /**
     * Marks the calling thread.
     */
    public static void markAsMessageLoopThread() {
        NativeLibrary.load();
        nativeMarkAsMessageLoopThread();
    }

    private static native void nativeMarkAsMessageLoopThread();
}
