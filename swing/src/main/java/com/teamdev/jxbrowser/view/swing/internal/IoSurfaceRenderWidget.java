/*
 * Shows hardware-accelerated browser output on macOS by placing a native view, wrapped by NsView,
 * inside the window that holds this component. Surface and layer updates from the browser go
 * straight to that native view through two widget callbacks, and browser focus events are passed
 * on to it. The native view is shown only once the component is displayed and has a parent window.
 * Its bounds follow the component's position in the window through setBounds and a resize listener
 * that is attached while shown. Web dialogs open as separate native views parented to the same
 * window.
 */
package com.teamdev.jxbrowser.view.swing.internal;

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
import com.teamdev.jxbrowser.internal.AwtHelperLibrary;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.internal.mac.NsView;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Optional;

import javax.swing.SwingUtilities;

public final class IoSurfaceRenderWidget extends OffScreenRenderWidget {

    private final NsView nsView;
    private final ResizeListener resizeListener;
    private final Subscription webDialogCreated;
    private final Subscription focusGained;
    private final Subscription focusLost;
    private final AwtHelperLibrary awtHelperLibrary;

    public IoSurfaceRenderWidget(BrowserWidget widget) {
        super(widget);
        nsView = new NsView(widget);
        resizeListener = new ResizeListener();
        awtHelperLibrary = AwtHelperLibrary.instance();
        Browser browser = widget().browser();
        // Browser focus changes are relayed so the native view's focus state matches the
        // browser's.
        focusGained = browser.on(FocusGained.class, event -> nsView.notifyFocusGained());
        focusLost = browser.on(FocusLost.class, event -> nsView.notifyFocusLost());
        webDialogCreated = widget.on(WebDialogCreated.class, event -> {
            WebDialog webDialog = new WebDialog(widget.browser(), event.getWebDialogId());
            IoSurfaceWebDialogView webDialogView = new IoSurfaceWebDialogView(widget, this, webDialog);
            // A dialog created while the component has no window ancestor is never shown.
            getParentViewId().ifPresent(parentViewId -> {
                webDialogView.show(parentViewId, event.getInitialBounds());
            });
        });
        widget().set(UpdateSurfaceCallback.class, params -> {
            // The cast relies on the widget delivering an UpdateSurface request to a callback
            // registered under this type.
            UpdateSurface.Request request = (UpdateSurface.Request) params;
            nsView.updateSurface(request.getSurfaceId(), request.getScaleFactor());
            return UpdateSurface.Response.newBuilder().build();
        });
        widget().set(UpdateLayerCallback.class, params -> {
            UpdateLayer.Request request = (UpdateLayer.Request) params;
            nsView.setNsViewLayer(request.getContextId(), request.getScaleFactor());
            return UpdateLayer.Response.newBuilder().build();
        });
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Bounds are taken relative to the window because the native view is parented to the
        // window handle, not to the Swing parent.
        Rectangle bounds = getComponentBounds();
        // The native view is updated only when the width is positive; a zero width is skipped
        // here, while a zero height is allowed.
        if (bounds.width > 0 && bounds.height >= 0) {
            nsView.updateBounds(Rect.of(bounds.x, bounds.y, bounds.width, bounds.height));
        }
    }

    @Override
    public void close() {
        // Subscriptions and callbacks are removed before the native view is closed, so no event or
        // update reaches a closed view.
        webDialogCreated.unsubscribe();
        focusGained.unsubscribe();
        focusLost.unsubscribe();
        widget().remove(UpdateSurfaceCallback.class);
        widget().remove(UpdateLayerCallback.class);
        nsView.close();
        super.close();
    }

    @Override
    protected void showRenderWidget() {
        // Skips if the component is not on screen, and shows the native view at most once until
        // hideRenderWidget runs.
        if (!isShowing()) {
            return;
        }
        if (isShown()) {
            return;
        }
        // Without a window ancestor the native view is not shown, but the resize listener is still
        // attached and the base class is still called.
        getParentViewId().ifPresent(parentViewId -> {
            Rectangle bounds = getComponentBounds();
            nsView.show(parentViewId, Rect.of(bounds.x, bounds.y, bounds.width, bounds.height));
        });
        // The resize listener is attached only while shown, and hideRenderWidget detaches it.
        addComponentListener(resizeListener);
        super.showRenderWidget();
    }

    @Override
    protected void hideRenderWidget() {
        if (!isShown()) {
            return;
        }
        // Hiding runs in the reverse order of showRenderWidget: the base class is called first,
        // then the listener is removed and the native view is hidden.
        super.hideRenderWidget();
        removeComponentListener(resizeListener);
        nsView.hide();
    }

    /**
     * Returns the native handle of the enclosing window, or empty when the component is not yet in
     * a window.
     */
    private Optional<Long> getParentViewId() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            return Optional.of(awtHelperLibrary.getWindowHandle(window));
        }
        return Optional.empty();
    }

    private Rectangle getComponentBounds() {
        // getBounds returns a new Rectangle, so moving its location to the window-relative point
        // leaves the component's own bounds unchanged.
        Rectangle bounds = getBounds();
        bounds.setLocation(ComponentLocator.locationInWindow(this));
        return bounds;
    }

    private class ResizeListener extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent e) {
            Rectangle bounds = getComponentBounds();
            // Unlike setBounds, this check also lets a zero width through to the native view.
            if (bounds.width >= 0 && bounds.height >= 0) {
                nsView.updateBounds(Rect.of(bounds.x, bounds.y, bounds.width, bounds.height));
            }
        }
    }
}
