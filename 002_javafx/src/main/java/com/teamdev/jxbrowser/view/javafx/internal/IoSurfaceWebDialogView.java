package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.internal.mac.NsView;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.Node;

/**
 * Shows a web dialog in a native view of macOS over the browser's node.
 */
final class IoSurfaceWebDialogView {

    private final NsView nsView;
    private final Node node;

    IoSurfaceWebDialogView(BrowserWidget widget, Node node, WebDialog webDialog) {
        this.nsView = new NsView(widget);
        this.node = node;
        webDialog.on(DialogBoundsUpdated.class, event -> Platform.runLater(
                () -> nsView.updateBounds(inWindow(event.getBounds()))));
        webDialog.on(DialogClosed.class, event -> Platform.runLater(() -> {
            nsView.hide();
            nsView.close();
        }));
    }

    /**
     * Shows the dialog in the native view at its bounds in the browser's node.
     */
    void show(long parentViewId, Rect bounds) {
        nsView.show(parentViewId, inWindow(bounds));
    }

    private Rect inWindow(Rect bounds) {
        Point2D origin = node.localToScene(bounds.origin().x(), bounds.origin().y());
        return Rect.of((int) origin.getX(), (int) origin.getY(),
                       bounds.size().width(), bounds.size().height());
    }
}
