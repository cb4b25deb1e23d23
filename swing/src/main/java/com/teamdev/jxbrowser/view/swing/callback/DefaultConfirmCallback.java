/*
 * Shows a page's confirm message and title in a dialog owned by the view, with OK and Cancel
 * buttons, and passes the user's choice on as ok or cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.ConfirmCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Shows a JavaScript confirm dialog with OK and Cancel.
 */
public final class DefaultConfirmCallback implements ConfirmCallback {

    private final BrowserView view;

    public DefaultConfirmCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // A true result from Dialogs.ask maps to ok and false maps to cancel, so each call
            // answers the action exactly once.
            if (Dialogs.ask(view, params.title(), params.message(), "OK", "Cancel")) {
                action.ok();
            } else {
                action.cancel();
            }
        });
    }
}
