/*
 * Turns a CursorChanged event into an AWT cursor. A custom cursor is built from the event's bitmap
 * and hotspot through Bitmaps. Every other type is mapped to the nearest of AWT's predefined
 * cursors.
 */
package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.ui.internal.rpc.CustomCursor;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Converts the engine's cursors to the AWT ones.
 */
final class Cursors {

    private Cursors() {
    }

    /**
     * Returns the cursor of the event: its own image for a custom cursor, else the closest
     * predefined one.
     */
    static Cursor of(CursorChanged event) {
        com.teamdev.jxbrowser.ui.internal.rpc.Cursor.Type type = event.getCursor().getType();
        if (type == com.teamdev.jxbrowser.ui.internal.rpc.Cursor.Type.CUSTOM) {
            CustomCursor cursor = event.getCustomCursor();
            // The hotspot is given in the image's own pixels from its top-left corner. The name
            // passed is only a label for the cursor.
            return Toolkit.getDefaultToolkit().createCustomCursor(
                    Bitmaps.toImage(cursor.getBitmap()),
                    new Point(cursor.getHotspot().x(), cursor.getHotspot().y()), "custom");
        }
        return Cursor.getPredefinedCursor(predefined(type));
    }

    /**
     * AWT has no two-way resize cursors, so each two-way type takes one of its directions.
     * EAST_WEST_RESIZE gives E_RESIZE_CURSOR, and NORTH_EAST_SOUTH_WEST_RESIZE gives
     * NE_RESIZE_CURSOR.
     */
    private static int predefined(com.teamdev.jxbrowser.ui.internal.rpc.Cursor.Type type) {
        switch (type) {
            case CROSS:
                return Cursor.CROSSHAIR_CURSOR;
            case HAND:
                return Cursor.HAND_CURSOR;
            case IBEAM:
            case VERTICAL_TEXT:
                return Cursor.TEXT_CURSOR;
            // AWT has one wait cursor, so both the waiting and the busy-but-usable types share it.
            case WAIT:
            case PROGRESS:
                return Cursor.WAIT_CURSOR;
            case EAST_RESIZE:
            case EAST_WEST_RESIZE:
            case COLUMN_RESIZE:
                return Cursor.E_RESIZE_CURSOR;
            case WEST_RESIZE:
                return Cursor.W_RESIZE_CURSOR;
            case NORTH_RESIZE:
            case NORTH_SOUTH_RESIZE:
            case ROW_RESIZE:
                return Cursor.N_RESIZE_CURSOR;
            case SOUTH_RESIZE:
                return Cursor.S_RESIZE_CURSOR;
            case NORTH_EAST_RESIZE:
            case NORTH_EAST_SOUTH_WEST_RESIZE:
                return Cursor.NE_RESIZE_CURSOR;
            case NORTH_WEST_RESIZE:
            case NORTH_WEST_SOUTH_EAST_RESIZE:
                return Cursor.NW_RESIZE_CURSOR;
            case SOUTH_EAST_RESIZE:
                return Cursor.SE_RESIZE_CURSOR;
            case SOUTH_WEST_RESIZE:
                return Cursor.SW_RESIZE_CURSOR;
            // AWT has no grab cursor, so both grab types show the move cursor.
            case MOVE:
            case GRAB:
            case GRABBING:
                return Cursor.MOVE_CURSOR;
            // Any type not listed above falls back to DEFAULT_CURSOR, so every type still yields a
            // cursor.
            default:
                return Cursor.DEFAULT_CURSOR;
        }
    }
}
