/*
 * Copies an engine bitmap's pixel bytes into a new premultiplied ARGB image of the same size.
 */
package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.ui.internal.rpc.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteOrder;

/**
 * Converts the engine's bitmaps to images.
 */
public final class Bitmaps {

    private Bitmaps() {
    }

    public static BufferedImage toImage(Bitmap bitmap) {
        BufferedImage image = new BufferedImage(bitmap.getSize().width(), bitmap.getSize().height(),
                                                BufferedImage.TYPE_INT_ARGB_PRE);
        // Each group of four little-endian bytes is read as one ARGB int and copied straight into
        // the image's backing array. The buffer must hold at least width × height ints, or get()
        // throws.
        bitmap.getPixels().asReadOnlyByteBuffer().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
              .get(((DataBufferInt) image.getRaster().getDataBuffer()).getData());
        return image;
    }
}
