/*
 * Rect values are rpc Rect messages that hold a Point origin and a Size.
 */
package com.teamdev.jxbrowser.ui;

/**
 * A rectangle: its top-left corner and its size, in pixels.
 */
public interface Rect {

    static Rect of(int x, int y, int width, int height) {
        // Point.of and Size.of return the message types, so these casts only narrow the static
        // type. For example, of(10, 20, 300, 200) has origin (10, 20) and size 300 by 200.
        return com.teamdev.jxbrowser.ui.internal.rpc.Rect.newBuilder()
                .setOrigin((com.teamdev.jxbrowser.ui.internal.rpc.Point) Point.of(x, y))
                .setSize((com.teamdev.jxbrowser.ui.internal.rpc.Size) Size.of(width, height))
                .build();
    }

    default Point origin() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Rect) this).getOrigin();
    }

    default Size size() {
        return ((com.teamdev.jxbrowser.ui.internal.rpc.Rect) this).getSize();
    }
}
