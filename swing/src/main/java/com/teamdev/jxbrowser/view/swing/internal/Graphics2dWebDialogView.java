package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.callback.PaintDialogCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.ui.Rect;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Shows a web dialog that the engine paints into shared memory, such as the list of a select
 * element, and passes it the mouse input.
 */
final class Graphics2dWebDialogView extends JComponent {

    private final MemoryImage memoryImage = new MemoryImage();

    Graphics2dWebDialogView(WebDialog webDialog) {
        new InputForwarder(this, webDialog::dispatch).attach(false);
        webDialog.set(PaintDialogCallback.class, params -> {
            synchronized (memoryImage) {
                PaintRequest request = params.getPaintRequest();
                memoryImage.updatePixels(request.getViewSize(), request.getDirtyRect(),
                                         request.getMemoryId(), request.getScaleFactor(),
                                         dirty -> SwingUtilities.invokeLater(this::repaint));
            }
            return PaintDialog.Response.getDefaultInstance();
        });
        webDialog.on(DialogClosed.class, event -> webDialog.remove(PaintDialogCallback.class));
    }

    /**
     * Places the dialog at the bounds in its parent.
     */
    void setBounds(Rect bounds) {
        setBounds(bounds.origin().x(), bounds.origin().y(), bounds.size().width(),
                  bounds.size().height());
    }

    /**
     * Draws the dialog's picture over the whole of its bounds.
     */
    @Override
    protected void paintComponent(Graphics g) {
        synchronized (memoryImage) {
            memoryImage.image()
                       .ifPresent(image -> g.drawImage(image, 0, 0, getWidth(), getHeight(), this));
        }
    }
}
