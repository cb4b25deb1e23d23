package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.callback.PaintDialogCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.ui.Size;

import javafx.application.Platform;
import javafx.scene.canvas.Canvas;

/**
 * Shows the frames of a web dialog that the engine paints into shared memory. Its input events
 * are forwarded to the browser's node, which sends them to the engine.
 */
final class Graphics2dWebDialogView extends Canvas {

    private final WebDialog webDialog;
    private final MemoryImage memoryImage = new MemoryImage();

    Graphics2dWebDialogView(WebDialog webDialog) {
        this.webDialog = webDialog;
        webDialog.set(PaintDialogCallback.class, params -> {
            PaintRequest request = params.getPaintRequest();
            synchronized (memoryImage) {
                memoryImage.updateImage(request.getViewSize(), request.getDirtyRect(),
                                        request.getMemoryId(), request.getScaleFactor());
            }
            Platform.runLater(this::paint);
            return PaintDialog.Response.getDefaultInstance();
        });
    }

    void setSize(Size size) {
        setWidth(size.width());
        setHeight(size.height());
        paint();
    }

    /**
     * Stops painting the dialog.
     */
    void close() {
        webDialog.remove(PaintDialogCallback.class);
    }

    private void paint() {
        synchronized (memoryImage) {
            getGraphicsContext2D().drawImage(memoryImage.getImage(), 0, 0, getWidth(), getHeight());
        }
    }
}
