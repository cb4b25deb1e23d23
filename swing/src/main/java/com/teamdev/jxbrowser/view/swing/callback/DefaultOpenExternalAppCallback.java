/*
 * Asks whether to open a link in its external application, naming the link's URL in a dialog owned
 * by the view, and answers the action with open or cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.OpenExternalAppCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Asks whether to open a link in the application it belongs to.
 */
public final class DefaultOpenExternalAppCallback implements OpenExternalAppCallback {

    private final BrowserView view;

    public DefaultOpenExternalAppCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The URL goes into the message as it stands; a true answer calls open and false calls
            // cancel.
            if (Dialogs.ask(view, "Open external application",
                            "Open " + params.url() + " in its application?", "Open", "Cancel")) {
                action.open();
            } else {
                action.cancel();
            }
        });
    }
}
