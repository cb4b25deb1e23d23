package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.ui.Rect;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.PickResult;
import javafx.scene.input.ScrollEvent;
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
        view.addEventHandler(MouseEvent.ANY, this::forward);
        view.addEventHandler(ScrollEvent.ANY, this::forward);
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

    /**
     * Passes the dialog's mouse event to the node at the same point of the screen, given in the
     * node's scene: the dialog's window is not in that scene. The event has no source, so each
     * dispatcher on the way to the node copies it to its own coordinates.
     */
    private void forward(MouseEvent event) {
        Point2D point = node.localToScene(
                node.screenToLocal(event.getScreenX(), event.getScreenY()));
        node.fireEvent(new MouseEvent(null, node, event.getEventType(), point.getX(), point.getY(),
                event.getScreenX(), event.getScreenY(), event.getButton(), event.getClickCount(),
                event.isShiftDown(), event.isControlDown(), event.isAltDown(), event.isMetaDown(),
                event.isPrimaryButtonDown(), event.isMiddleButtonDown(),
                event.isSecondaryButtonDown(), event.isBackButtonDown(),
                event.isForwardButtonDown(), event.isSynthesized(), event.isPopupTrigger(),
                event.isStillSincePress(), new PickResult(node, point.getX(), point.getY())));
    }

    /**
     * Passes the dialog's scroll event to the node at the same point of the screen, in the same way
     * as a mouse event.
     */
    private void forward(ScrollEvent event) {
        Point2D point = node.localToScene(
                node.screenToLocal(event.getScreenX(), event.getScreenY()));
        node.fireEvent(new ScrollEvent(null, node, event.getEventType(), point.getX(),
                point.getY(), event.getScreenX(), event.getScreenY(), event.isShiftDown(),
                event.isControlDown(), event.isAltDown(), event.isMetaDown(), event.isDirect(),
                event.isInertia(), event.getDeltaX(), event.getDeltaY(), event.getTotalDeltaX(),
                event.getTotalDeltaY(), event.getTextDeltaXUnits(), event.getTextDeltaX(),
                event.getTextDeltaYUnits(), event.getTextDeltaY(), event.getTouchCount(),
                new PickResult(node, point.getX(), point.getY())));
    }

    private void place(Rect bounds) {
        view.setSize(bounds.size());
        Point2D location = node.localToScreen(bounds.origin().x(), bounds.origin().y());
        popup.setAnchorX(location.getX());
        popup.setAnchorY(location.getY());
    }
}
