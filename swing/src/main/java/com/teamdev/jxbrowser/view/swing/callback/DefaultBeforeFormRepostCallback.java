/*
 * Asks the user, in a dialog owned by the view that names the page's URL, whether to send a form
 * again, and answers the action with resend or cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.BeforeFormRepostCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Asks whether to send a form again to reload the page.
 */
public final class DefaultBeforeFormRepostCallback implements BeforeFormRepostCallback {

    private final BrowserView view;

    public DefaultBeforeFormRepostCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // Dialogs.ask gets the accept label before the reject label; true leads to resend and
            // false to cancel, so the action gets exactly one of the two answers.
            if (Dialogs.ask(view, "Confirm form resubmission",
                            "The page " + params.url() + " sends a form again.", "Resend",
                            "Cancel")) {
                action.resend();
            } else {
                action.cancel();
            }
        });
    }
}
