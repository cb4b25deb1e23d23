/*
 * Turns the engine's cursor-change events into JavaFX cursors. Each engine cursor type maps to the
 * nearest standard Cursor, and several types may share one. A custom cursor is rebuilt from its
 * bitmap into an ImageCursor with its hotspot, and types without a case fall back to the default
 * cursor.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.ui.internal.rpc.Bitmap;
import com.teamdev.jxbrowser.ui.internal.rpc.CustomCursor;

import java.nio.ByteBuffer;

import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;

/**
 * Creates the JavaFX cursors of the engine's cursors.
 */
final class FxCursorFactory {

    /**
     * Keeps no state between calls, and the CUSTOM case builds a new image each time.
     */
    Cursor newCursor(CursorChanged event) {
        switch (event.getCursor().getType()) {
            case CROSS:
                return Cursor.CROSSHAIR;
            case HAND:
                return Cursor.HAND;
            case IBEAM:
            // JavaFX has no vertical-text cursor, so it shares the text cursor with IBEAM; each
            // panning cursor below likewise shares the resize arrow of its direction.
            case VERTICAL_TEXT:
                return Cursor.TEXT;
            case WAIT:
            case PROGRESS:
                return Cursor.WAIT;
            case EAST_RESIZE:
            case EAST_PANNING:
                return Cursor.E_RESIZE;
            case NORTH_RESIZE:
            case NORTH_PANNING:
                return Cursor.N_RESIZE;
            case NORTH_EAST_RESIZE:
            case NORTH_EAST_PANNING:
            // Two-way diagonal resizes use the one-way arrow of one end, so
            // NORTH_EAST_SOUTH_WEST_RESIZE shows NE_RESIZE.
            case NORTH_EAST_SOUTH_WEST_RESIZE:
                return Cursor.NE_RESIZE;
            case NORTH_WEST_RESIZE:
            case NORTH_WEST_PANNING:
            case NORTH_WEST_SOUTH_EAST_RESIZE:
                return Cursor.NW_RESIZE;
            case SOUTH_RESIZE:
            case SOUTH_PANNING:
                return Cursor.S_RESIZE;
            case SOUTH_EAST_RESIZE:
            case SOUTH_EAST_PANNING:
                return Cursor.SE_RESIZE;
            case SOUTH_WEST_RESIZE:
            case SOUTH_WEST_PANNING:
                return Cursor.SW_RESIZE;
            case WEST_RESIZE:
            case WEST_PANNING:
                return Cursor.W_RESIZE;
            case NORTH_SOUTH_RESIZE:
            case ROW_RESIZE:
                return Cursor.V_RESIZE;
            case EAST_WEST_RESIZE:
            case COLUMN_RESIZE:
                return Cursor.H_RESIZE;
            case MOVE:
            case MIDDLE_PANNING:
                return Cursor.MOVE;
            case GRAB:
                return Cursor.OPEN_HAND;
            case GRABBING:
                return Cursor.CLOSED_HAND;
            // NONE hides the pointer.
            case NONE:
                return Cursor.NONE;
            case CUSTOM:
                return customCursor(event.getCustomCursor());
            default:
                return Cursor.DEFAULT;
        }
    }

    /**
     * Copies the bitmap's pixels into a WritableImage as byte BGRA, with a row stride of four
     * bytes per pixel, so a 32x32 bitmap must supply 32*32*4 = 4096 bytes in rows of 128. The
     * hotspot is given in image pixels.
     */
    private static Cursor customCursor(CustomCursor cursor) {
        Bitmap bitmap = cursor.getBitmap();
        int width = bitmap.getSize().getWidth();
        int height = bitmap.getSize().getHeight();
        WritableImage image = new WritableImage(width, height);
        image.getPixelWriter().setPixels(0, 0, width, height, PixelFormat.getByteBgraInstance(),
                ByteBuffer.wrap(bitmap.getPixels().toByteArray()), width * 4);
        return new ImageCursor(image, cursor.getHotspot().getX(), cursor.getHotspot().getY());
    }
}
