/*
 * Asks on the JavaFX thread whether a form should be sent again. Dialogs.confirm shows the page
 * URL with two buttons, Resend and Cancel. A true result answers resend and any other result
 * answers cancel. on returns before the user has chosen.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.BeforeFormRepostCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;

/**
 * Asks whether to send a form again.
 */
public final class DefaultBeforeFormRepostCallback implements BeforeFormRepostCallback {

    private final BrowserView view;

    public DefaultBeforeFormRepostCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        // runLater runs the dialog and the answer on the JavaFX application thread.
        Platform.runLater(() -> {
            // Resend is the button passed first and Cancel the second, and true answers resend.
            if (Dialogs.confirm(view, "Confirm Form Resubmission",
                                "The page " + params.url() + " sends its form again.",
                                Dialogs.button("Resend"), ButtonType.CANCEL)) {
                action.resend();
            } else {
                action.cancel();
            }
        });
    }
}
