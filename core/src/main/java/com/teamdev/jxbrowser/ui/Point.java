/*
 * Point values are rpc Point messages. of builds one, and the accessors cast this back to read its
 * fields.
 */
package com.teamdev.jxbrowser.ui;

/**
 * A point in pixels.
 */
public interface Point {

    static Point of(int x, int y) {
        return com.teamdev.jxbrowser.ui.internal.rpc.Point.newBuilder().setX(x).setY(y).build();
    }

    /**
     * Throws ClassCastException for any implementation other than that message.
     */
    default int x() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Point) this).getX();
    }

    default int y() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Point) this).getY();
    }
}
