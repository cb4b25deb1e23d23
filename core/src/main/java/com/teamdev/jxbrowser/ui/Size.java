/*
 * Size values are rpc Size messages. of builds one, and the accessors cast this back to read width
 * and height.
 */
package com.teamdev.jxbrowser.ui;

/**
 * A size in pixels.
 */
public interface Size {

    static Size of(int width, int height) {
        return com.teamdev.jxbrowser.ui.internal.rpc.Size.newBuilder()
                .setWidth(width).setHeight(height).build();
    }

    /**
     * Throws ClassCastException if this is not that message.
     */
    default int width() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Size) this).getWidth();
    }

    default int height() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Size) this).getHeight();
    }
}
