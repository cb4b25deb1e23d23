/*
 * Asks the user whether to leave a page that wants them to stay, using the page's own title and
 * message, and answers the action with leave or stay.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.BeforeUnloadCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Asks whether to leave, or reload, a page that asks the user to stay.
 */
public final class DefaultBeforeUnloadCallback implements BeforeUnloadCallback {

    private final BrowserView view;

    public DefaultBeforeUnloadCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The accept button reads Reload when the page is being reloaded and Leave otherwise,
            // but either way a true answer calls leave.
            String leave = params.isReload() ? "Reload" : "Leave";
            if (Dialogs.ask(view, params.title(), params.message(), leave, "Stay")) {
                action.leave();
            } else {
                action.stay();
            }
        });
    }
}
