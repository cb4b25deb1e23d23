package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.ui.Rect;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.stage.Popup;

/**
 * Shows a web dialog over the native view of macOS, which hides any node drawn under it: a window
 * of its own holds the dialog's painted frames, and its input goes to the browser's node.
 */
final class IoSurfaceWebDialogView {

    private final Node node;
    private final Popup popup = new Popup();
    private final Graphics2dWebDialogView view;

    IoSurfaceWebDialogView(BrowserWidget widget, Node node, WebDialog webDialog) {
        this.node = node;
        view = new Graphics2dWebDialogView(webDialog);
        view.addEventHandler(EventType.ROOT, node::fireEvent);
        popup.getContent().add(view);
        webDialog.on(DialogBoundsUpdated.class,
                     event -> Platform.runLater(() -> place(event.getBounds())));
        webDialog.on(DialogClosed.class, event -> Platform.runLater(() -> {
            view.close();
            popup.hide();
            if (!widget.isClosed()) {
                widget.focus();
            }
        }));
    }

    /**
     * Shows the dialog at the bounds in the browser's node. The window is placed by the node, so
     * {@code parentViewId}, the native view of the node's window, is not needed.
     */
    void show(long parentViewId, Rect bounds) {
        place(bounds);
        popup.show(node, popup.getAnchorX(), popup.getAnchorY());
    }

    private void place(Rect bounds) {
        view.setSize(bounds.size());
        Point2D location = node.localToScreen(bounds.origin().x(), bounds.origin().y());
        popup.setAnchorX(location.getX());
        popup.setAnchorY(location.getY());
    }
}
