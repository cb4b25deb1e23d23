package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.internal.rpc.MemoryId;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.Size;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * The last frame that the engine has painted into shared memory, in device pixels.
 */
public final class MemoryImage {

    private BufferedImage image;
    private double deviceScaleFactor = 1;

    /**
     * Copies the dirty part of the frame from the shared memory, which holds rows of BGRA pixels
     * of the view's width, and passes that part in the view's coordinates to {@code repaint}.
     * Keeps the image when the memory does not hold the whole frame.
     */
    public void updatePixels(Size viewSize, Rect dirtyRect, MemoryId memoryId, double scaleFactor,
                             Consumer<Rectangle> repaint) {
        int width = viewSize.width();
        int height = viewSize.height();
        Rectangle dirty = new Rectangle(dirtyRect.origin().x(), dirtyRect.origin().y(),
                                        dirtyRect.size().width(), dirtyRect.size().height());
        Path file = Paths.get(System.getProperty("java.io.tmpdir"), memoryId.getValue());
        ByteBuffer rows;
        try (FileChannel channel = FileChannel.open(file, StandardOpenOption.READ)) {
            long offset = 4L * width * dirty.y;
            long length = 4L * width * dirty.height;
            if (channel.size() < offset + length) {
                return;
            }
            // The rows of the dirty part; the mapping outlives the channel.
            rows = channel.map(FileChannel.MapMode.READ_ONLY, offset, length)
                          .order(ByteOrder.LITTLE_ENDIAN);
        } catch (IOException e) {
            Logger.warn("Failed to read the frame {0}", e, memoryId.getValue());
            return;
        }
        if (image == null || image.getWidth() != width || image.getHeight() != height) {
            image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
        }
        deviceScaleFactor = scaleFactor;
        int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
        IntBuffer frame = rows.asIntBuffer();
        for (int row = 0; row < dirty.height; row++) {
            frame.position(row * width + dirty.x);
            frame.get(pixels, (dirty.y + row) * width + dirty.x, dirty.width);
        }
        repaint.accept(inView(dirty));
    }

    public Optional<BufferedImage> image() {
        return Optional.ofNullable(image);
    }

    public double deviceScaleFactor() {
        return deviceScaleFactor;
    }

    /**
     * Converts device pixels to the view's, covering every pixel that the rectangle touches.
     */
    private Rectangle inView(Rectangle rect) {
        if (!Platform.instance().isDpiAware()) {
            return rect;
        }
        int x = (int) Math.floor(rect.x / deviceScaleFactor);
        int y = (int) Math.floor(rect.y / deviceScaleFactor);
        return new Rectangle(x, y,
                             (int) Math.ceil((rect.x + rect.width) / deviceScaleFactor) - x,
                             (int) Math.ceil((rect.y + rect.height) / deviceScaleFactor) - y);
    }
}
