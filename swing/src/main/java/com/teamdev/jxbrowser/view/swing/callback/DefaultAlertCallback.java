/*
 * Answers a page's alert by showing its message and title in an information dialog owned by the
 * view, and reports ok on the action when that dialog returns; the work runs inside Dialogs.show.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import javax.swing.JOptionPane;

/**
 * Shows a JavaScript alert in a message dialog.
 */
public final class DefaultAlertCallback implements AlertCallback {

    private final BrowserView view;

    public DefaultAlertCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // showMessageDialog is modal and blocks until the user dismisses it, so ok is reported
            // only after the alert has been closed.
            JOptionPane.showMessageDialog(view, params.message(), params.title(),
                                          JOptionPane.INFORMATION_MESSAGE);
            action.ok();
        });
    }
}
