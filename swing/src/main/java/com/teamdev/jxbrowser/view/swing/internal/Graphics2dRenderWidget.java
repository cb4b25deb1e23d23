/*
 * Renders off-screen browser frames with Graphics2D. A paint callback copies each dirty region
 * from shared memory into a MemoryImage, and paintComponent draws that image, scaled down by the
 * device scale factor when the platform is DPI aware. Popup web dialogs become child components
 * with absolute bounds, and they are added, moved and removed on the event dispatch thread as the
 * dialog reports creation, new bounds and closure. The image is guarded by this widget's monitor
 * because both the paint callback and Swing painting use it.
 */
package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.callback.PaintCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.WebDialogCreated;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.Size;
import com.teamdev.jxbrowser.ui.internal.Geometry;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class Graphics2dRenderWidget extends OffScreenRenderWidget {

    private final MemoryImage memoryImage;
    private final Subscription webDialogCreated;

    public Graphics2dRenderWidget(BrowserWidget widget) {
        super(widget);
        // A null layout lets the web dialog views keep the absolute bounds set from the dialog
        // events.
        setLayout(null);
        BrowserImpl browser = widget.browser();
        memoryImage = new MemoryImage();
        webDialogCreated = widget.on(WebDialogCreated.class, event -> {
            WebDialog webDialog = new WebDialog(browser, event.getWebDialogId());
            Graphics2dWebDialogView webDialogView = new Graphics2dWebDialogView(webDialog);
            // The initial bounds are scaled up by the event's scale factor before the view is
            // placed.
            webDialogView.setBounds(Geometry.scaleUp(event.getInitialBounds(), event.getScaleFactor()));
            SwingUtilities.invokeLater(() -> {
                add(webDialogView);
                validate();
                repaint();
            });
            webDialog.on(DialogBoundsUpdated.class, boundsUpdated -> {
                SwingUtilities.invokeLater(() -> {
                    webDialogView.setBounds(
                            Geometry.scaleUp(boundsUpdated.getBounds(), boundsUpdated.getScaleFactor())
                    );
                    validate();
                    repaint();
                });
            });
            webDialog.on(DialogClosed.class, dialogClosed -> {
                SwingUtilities.invokeLater(() -> {
                    remove(webDialogView);
                    validate();
                    repaint();
                    // Focus returns to the browser after a dialog closes, unless the widget itself
                    // has already closed.
                    if (!widget.isClosed()) {
                        widget.focus();
                    }
                });
            });
        });
        widget().set(PaintCallback.class, new OnPaint());
    }

    @Override
    protected void close() {
        if (webDialogCreated != null) {
            webDialogCreated.unsubscribe();
        }
        // Removing the paint callback before the base class closes stops further frames from being
        // copied into the image.
        widget().remove(PaintCallback.class);
        super.close();
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        // The scale is the inverse of the device factor: a factor of 2 scales by 0.5, so a
        // 1600x1200 image covers 800x600 units.
        if (Platform.instance().isDpiAware()) {
            double scale = 1.0 / memoryImage.deviceScaleFactor();
            g2d.scale(scale, scale);
        }
        // Locked on the widget so the paint callback cannot change pixels while the image is being
        // drawn.
        synchronized (this) {
            memoryImage.image()
                       .ifPresent(image -> g.drawImage(image, 0, 0, this));
        }
        widget().onPainted();
    }

    /**
     * Accepts a rect only if it ends within the view. For example, in an 800x600 view, origin
     * (700,500) with size 100x100 fits, but size 200x100 fails because 700+200 exceeds 800.
     */
    private static boolean validateDirtyRect(final Rect dirtyRect, final Size viewSize) {
        int viewWidth = viewSize.width();
        int viewHeight = viewSize.height();

        Point dirtyRectOrigin = dirtyRect.origin();
        Size dirtyRectSize = dirtyRect.size();

        return dirtyRectOrigin.x() <= viewWidth &&
               dirtyRectOrigin.y() <= viewHeight &&
               dirtyRectOrigin.x() + dirtyRectSize.width() <= viewWidth &&
               dirtyRectOrigin.y() + dirtyRectSize.height() <= viewHeight;
    }

    private final class OnPaint implements PaintCallback {
        @Override
        public Paint.Response on(Paint.Request params) {
            synchronized (Graphics2dRenderWidget.this) {
                PaintRequest request = params.getPaintRequest();
                Size viewSize = request.getViewSize();
                Rect dirtyRect = request.getDirtyRect();
                // A dirty rect outside the view is dropped, but an empty response is still
                // returned, so the request is answered either way.
                if (!validateDirtyRect(dirtyRect, viewSize)) {
                    return Paint.Response.newBuilder()
                                         .build();
                }
                // repaintIfShown is passed in to be called with the changed area once the pixels
                // are updated.
                memoryImage.updatePixels(viewSize,
                                         dirtyRect,
                                         request.getMemoryId(),
                                         request.getScaleFactor(),
                                         Graphics2dRenderWidget.this::repaintIfShown);
            }
            return Paint.Response.newBuilder()
                                 .build();
        }
    }

    /**
     * The repaint is queued on the event dispatch thread and skipped if the widget is not shown
     * when it runs.
     */
    private void repaintIfShown(Rectangle rectangle) {
        SwingUtilities.invokeLater(() -> {
            if (isShown()) {
                repaint(rectangle);
            }
        });
    }
}
