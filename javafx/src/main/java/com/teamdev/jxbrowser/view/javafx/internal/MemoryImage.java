package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.internal.rpc.MemoryId;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.Size;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javafx.scene.image.PixelFormat;
import javafx.scene.image.WritableImage;

/**
 * An image of the frames that the engine paints into shared memory: 4 bytes a pixel, BGRA, rows
 * of the view's width.
 */
final class MemoryImage {

    private WritableImage image = new WritableImage(1, 1);
    private double deviceScaleFactor = 1;

    /**
     * Copies the dirty part of the frame in the memory into the image, which takes the size of
     * the view.
     */
    void updateImage(Size viewSize, Rect dirtyRect, MemoryId memoryId, double scaleFactor) {
        int width = viewSize.width();
        int height = viewSize.height();
        Path file = Paths.get(System.getProperty("java.io.tmpdir"), memoryId.getValue());
        try (FileChannel channel = FileChannel.open(file, StandardOpenOption.READ)) {
            if (image.getWidth() != width || image.getHeight() != height) {
                dirtyRect = Rect.of(0, 0, width, height);
            }
            int x = dirtyRect.origin().x();
            int y = dirtyRect.origin().y();
            int rows = Math.min(dirtyRect.size().height(), height - y);
            if (width <= 0 || rows <= 0) {
                return;
            }
            long start = (long) y * width * 4;
            long length = (long) rows * width * 4;
            // Skips a frame that the engine has already replaced with a smaller one.
            if (channel.size() < start + length) {
                return;
            }
            ByteBuffer pixels = channel.map(FileChannel.MapMode.READ_ONLY, start, length);
            if (image.getWidth() != width || image.getHeight() != height) {
                image = new WritableImage(width, height);
            }
            deviceScaleFactor = scaleFactor;
            pixels.position(x * 4);
            image.getPixelWriter().setPixels(x, y, Math.min(dirtyRect.size().width(), width - x),
                    rows, PixelFormat.getByteBgraInstance(), pixels, width * 4);
        } catch (IOException e) {
            Logger.warn("Failed to read the frame {0}", e, memoryId.getValue());
        }
    }

    WritableImage getImage() {
        return image;
    }

    double getDeviceScaleFactor() {
        return deviceScaleFactor;
    }
}
