package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.ui.Rect;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Shows a web dialog over the native view of macOS, which hides any component drawn under it: a
 * window of its own holds the dialog's off-screen view.
 */
final class IoSurfaceWebDialogView {

    private final Component parent;
    private final JWindow window;

    IoSurfaceWebDialogView(BrowserWidget widget, Component parent, WebDialog webDialog) {
        this.parent = parent;
        window = new JWindow(SwingUtilities.getWindowAncestor(parent));
        window.add(new Graphics2dWebDialogView(webDialog));
        webDialog.on(DialogBoundsUpdated.class,
                     event -> SwingUtilities.invokeLater(() -> place(event.getBounds())));
        webDialog.on(DialogClosed.class, event -> SwingUtilities.invokeLater(() -> {
            window.dispose();
            if (!widget.isClosed()) {
                widget.focus();
            }
        }));
    }

    /**
     * Shows the dialog at the bounds in the parent component. The window is placed by the parent
     * component, so {@code parentViewId}, the native window of the parent, is not needed.
     */
    void show(long parentViewId, Rect bounds) {
        SwingUtilities.invokeLater(() -> {
            place(bounds);
            window.setVisible(true);
        });
    }

    private void place(Rect bounds) {
        Point location = parent.getLocationOnScreen();
        window.setBounds(location.x + bounds.origin().x(), location.y + bounds.origin().y(),
                         bounds.size().width(), bounds.size().height());
    }
}
