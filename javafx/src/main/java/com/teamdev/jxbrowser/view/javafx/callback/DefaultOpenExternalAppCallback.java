/*
 * Asks on the FX thread whether the application for a link's URL may be opened, in an alert owned
 * by the view's window, and completes the action with open or cancel.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.OpenExternalAppCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;

/**
 * Asks whether to open the application of a link.
 */
public final class DefaultOpenExternalAppCallback implements OpenExternalAppCallback {

    private final BrowserView view;

    public DefaultOpenExternalAppCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            // The URL is put into the message as is, and any answer but the Open button, including
            // closing the alert, cancels.
            if (Dialogs.confirm(view, "Open External Application",
                                "Open the application of " + params.url() + "?",
                                Dialogs.button("Open"), ButtonType.CANCEL)) {
                action.open();
            } else {
                action.cancel();
            }
        });
    }
}
