/*
 * Connects an off-screen browser widget to a native macOS view held in nsView. The constructor
 * forwards the browser's focus events to that view, opens web dialogs inside the window's native
 * view, and registers callbacks that pass surface and layer updates from the widget to the view.
 * show() places the native view in the window at this node's bounds and then attaches the widget,
 * while hide() hides the view before the parent class hides. Bounds updates from the parent class
 * are resent to the view as whole-pixel rectangles in window coordinates, and close() removes
 * every registration before closing the view.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.FocusGained;
import com.teamdev.jxbrowser.browser.event.FocusLost;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateLayerCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateSurfaceCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;
import com.teamdev.jxbrowser.browser.internal.rpc.WebDialogCreated;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.internal.mac.NsView;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.stage.Window;

/**
 * Used for the OSR mode on macOS.
 */
public final class IoSurfaceRenderWidget extends OffScreenRenderWidget {

    /**
     * Receives all rendering, focus and bounds calls made by this class; it is created from the
     * same widget and closed in close().
     */
    private final NsView nsView;
    /**
     * The three subscriptions are kept so that close() can remove them.
     */
    private final Subscription webDialogCreated;
    private final Subscription focusGained;
    private final Subscription focusLost;

    public IoSurfaceRenderWidget(BrowserWidget widget) {
        super(widget);
        nsView = new NsView(widget);
        Browser browser = widget().browser();
        // Browser focus changes are passed straight to the native view so that its focus state
        // follows the browser's focus state.
        focusGained = browser.on(FocusGained.class, event -> {
            nsView.notifyFocusGained();
        });
        focusLost = browser.on(FocusLost.class, event -> {
            nsView.notifyFocusLost();
        });
        webDialogCreated = widget.on(WebDialogCreated.class, event -> {
            // A dialog object and its view are built as soon as the event arrives, but the view is
            // shown later on the FX thread.
            WebDialog webDialog = new WebDialog(widget.browser(), event.getWebDialogId());
            IoSurfaceWebDialogView webDialogView =
                    new IoSurfaceWebDialogView(widget(), this, webDialog);
            Platform.runLater(() -> {
                // The window is checked when the task runs, not when the event arrives; if there
                // is no window by then, the dialog is never shown.
                if (window != null) {
                    long nsViewId = window.nativeId();
                    webDialogView.show(nsViewId, event.getInitialBounds());
                }
            });
        });
        // Each surface update hands its surface id and scale factor to the native view and answers
        // with an empty response.
        widget().set(UpdateSurfaceCallback.class, params -> {
            UpdateSurface.Request request = (UpdateSurface.Request) params;
            nsView.updateSurface(request.getSurfaceId(), request.getScaleFactor());
            return UpdateSurface.Response.newBuilder().build();
        });
        // Layer updates work the same way, with a context id in place of a surface id.
        widget().set(UpdateLayerCallback.class, params -> {
            UpdateLayer.Request request = (UpdateLayer.Request) params;
            nsView.setNsViewLayer(request.getContextId(), request.getScaleFactor());
            return UpdateLayer.Response.newBuilder().build();
        });
    }

    @Override
    protected void close() {
        // Subscriptions and callbacks are dropped before the native view is closed so that no
        // focus, dialog, surface or layer update reaches a closed view; super.close() runs last.
        webDialogCreated.unsubscribe();
        focusGained.unsubscribe();
        focusLost.unsubscribe();
        widget().remove(UpdateSurfaceCallback.class);
        widget().remove(UpdateLayerCallback.class);
        nsView.close();
        super.close();
    }

    @Override
    protected void show() {
        // A second show() while the widget is already shown does nothing.
        if (isBrowserWidgetShown()) {
            return;
        }
        super.show();

        if (window != null) {
            Rectangle2D bounds = getBounds();
            // The casts truncate toward zero, so a minimum x of 10.7 becomes 10 and a width of
            // 300.9 becomes 300.
            Rect rect = Rect.of((int) bounds.getMinX(), (int) bounds.getMinY(),
                                (int) bounds.getWidth(), (int) bounds.getHeight());
            // The native view is placed only when a window is known; the widget is attached in
            // either case.
            nsView.show(window.nativeId(), rect);
        }

        // On macOS we do not have native identifier of a widget, that's why we do not give
        // anything when attaching the widget.
        widget().attach(0L);
    }

    @Override
    protected void hide() {
        // hide() on a widget that is not shown does nothing, which mirrors the guard in show().
        if (!isBrowserWidgetShown()) {
            return;
        }
        nsView.hide();
        super.hide();
    }

    @Override
    protected boolean alwaysTrackSize() {
        return true;
    }

    @Override
    protected void notifyBoundsUpdated() {
        // The parent class is notified first, and then the native view gets the same bounds in
        // whole pixels.
        super.notifyBoundsUpdated();

        Rectangle2D bounds = getBounds();
        nsView.updateBounds(Rect.of((int) bounds.getMinX(), (int) bounds.getMinY(),
                                    (int) bounds.getWidth(), (int) bounds.getHeight()));
    }

    /**
     * Returns this widget bounds in the coordinates of its window.
     */
    private Rectangle2D getBounds() {
        Scene scene = getScene();
        if (scene != null) {
            Window window = scene.getWindow();
            if (window != null) {
                // Widget location in screen coordinates.
                Point2D widgetLocation = localToScreen(0, 0);

                double sceneX = scene.getX();
                double sceneY = scene.getY();

                double windowX = window.getX();
                double windowY = window.getY();

                // The window position is the screen position minus the window origin minus the
                // scene offset; a widget at screen (300, 200) in a window at (100, 50) with a
                // scene at (0, 22) gives (200, 128).
                Point inWindow = Point.of((int) Math.round(widgetLocation.getX() - windowX - sceneX),
                                          (int) Math.round(widgetLocation.getY() - windowY - sceneY));
                inWindow = adjustForFxPanel(window, inWindow);
                return new Rectangle2D(inWindow.x(), inWindow.y(), getWidth(), getHeight());
            }
        }
        // Without a scene or a window, an empty rectangle at the origin is returned.
        return new Rectangle2D(0.0, 0.0, 0.0, 0.0);
    }
}
