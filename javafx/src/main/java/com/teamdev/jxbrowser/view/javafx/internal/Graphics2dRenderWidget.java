/*
 * Paints off-screen browser frames into this widget's 2D graphics context and hosts web dialogs as
 * overlay views. The widget's paint callback copies each frame into a shared MemoryImage under its
 * lock. While the widget is shown, the callback then posts paint to the JavaFX thread, which draws
 * the image under the same lock and tells the widget the frame is painted. Web dialog events add,
 * resize and remove overlay views in the parent StackPane through runLater.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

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
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.StackPane;
import javafx.scene.transform.Affine;

import javax.annotation.CheckForNull;

/**
 * JavaFX's Canvas is an on-heap view on a browser's page.
 */
public class Graphics2dRenderWidget extends OffScreenRenderWidget {

    /**
     * Shared between the thread that runs the paint callback and the JavaFX thread; every read and
     * write of it is guarded by synchronizing on it.
     */
    private final MemoryImage memoryImage = new MemoryImage();
    private final Subscription webDialogCreated;

    public Graphics2dRenderWidget(BrowserWidget widget) {
        super(widget);
        widget().set(PaintCallback.class, new OnPaint());
        webDialogCreated = widget.on(WebDialogCreated.class, event -> {
            WebDialog webDialog = new WebDialog(widget.browser(), event.getWebDialogId());
            Graphics2dWebDialogView webDialogView = new Graphics2dWebDialogView(webDialog);
            // The same handler instance is needed to remove it later.
            EventHandler<javafx.event.Event> forwardEvent = this::fireEvent;
            webDialogView.addEventHandler(EventType.ROOT, forwardEvent);
            // The parent is read when the event arrives and cast to StackPane; the dialog view is
            // layered over this widget inside that pane.
            StackPane browserView = (StackPane)getParent();
            Platform.runLater(() -> {
                Rect initialBounds = event.getInitialBounds();
                webDialogView.setSize(initialBounds.size());
                Point origin = initialBounds.getOrigin();
                // Top-left alignment plus a top and left margin equal to the dialog origin places
                // the view at that point; an origin of (40, 25) gives a top margin of 25 and a
                // left margin of 40.
                StackPane.setMargin(webDialogView, new Insets(origin.y(), 0, 0, origin.x()));
                StackPane.setAlignment(webDialogView, Pos.TOP_LEFT);
                browserView.getChildren()
                           .add(webDialogView);
                browserView.layout();
            });
            // Bounds updates change only the view's size, applied on the JavaFX thread.
            webDialog.on(DialogBoundsUpdated.class, e -> Platform.runLater(
                    () -> webDialogView.setSize(e.getBounds()
                                                 .size())));
            webDialog.on(DialogClosed.class,
                         e -> Platform.runLater(() -> {
                             webDialogView.close();
                             // Removes the same handler instance that was added, so events from
                             // the closed view stop reaching this widget.
                             webDialogView.removeEventHandler(EventType.ROOT, forwardEvent);
                             browserView.getChildren()
                                        .remove(webDialogView);
                             browserView.layout();
                         }));
        });
    }

    @Override
    protected void close() {
        widget().remove(PaintCallback.class);
        if (webDialogCreated != null) {
            webDialogCreated.unsubscribe();
        }
        super.close();
    }

    @Override
    protected void show() {
        // show and hide return early when the widget is already in the requested state, so a
        // repeated show does not queue an extra paint.
        if (isBrowserWidgetShown()) {
            return;
        }
        super.show();
        // Draws the last stored frame once the widget is shown, since frames that arrived while
        // hidden were stored but not drawn.
        Platform.runLater(this::paint);
    }

    @Override
    protected void hide() {
        if (!isBrowserWidgetShown()) {
            return;
        }
        super.hide();
    }

    @Override
    protected boolean alwaysTrackSize() {
        return false;
    }

    private void paint() {
        GraphicsContext graphics2d = getGraphicsContext2D();
        synchronized (memoryImage) {
            double deviceScaleFactor = memoryImage.getDeviceScaleFactor();
            // When the platform already scales output, the context's x and y scale is set to
            // 1/factor and the rest of the transform is kept. For a factor of 2.0 the scale is
            // 0.5, so a 1600 by 1200 image is drawn over 800 by 600 units.
            if (HiDpi.isPlatformDpiAware(deviceScaleFactor)) {
                double scale = 1 / deviceScaleFactor;
                Affine transform = graphics2d.getTransform();
                transform.setMxx(scale);
                transform.setMyy(scale);
                graphics2d.setTransform(transform);
            }
            WritableImage image = memoryImage.getImage();
            // Clears the image's area first so transparent parts of the new frame do not show the
            // previous one.
            graphics2d.clearRect(0, 0, image.getWidth(), image.getHeight());
            graphics2d.drawImage(image, 0, 0, image.getWidth(), image.getHeight());
        }
        // Called after the lock is released, once the frame has been drawn to the context.
        widget().onPainted();
    }

    private final class OnPaint implements PaintCallback {

        @CheckForNull
        @Override
        public Paint.Response on(Paint.Request params) {
            // The lock is held only while the frame is copied, so paint never reads a half-updated
            // image.
            synchronized (memoryImage) {
                PaintRequest request = params.getPaintRequest();
                memoryImage.updateImage(request.getViewSize(),
                                        request.getDirtyRect(),
                                        request.getMemoryId(),
                                        request.getScaleFactor());
            }
            // Frames that arrive while hidden are stored in memoryImage but not scheduled for
            // painting.
            if (isBrowserWidgetShown()) {
                Platform.runLater(Graphics2dRenderWidget.this::paint);
            }
            // Returns the default response at once; the drawing happens later on the JavaFX
            // thread.
            return Paint.Response.getDefaultInstance();
        }
    }
}
