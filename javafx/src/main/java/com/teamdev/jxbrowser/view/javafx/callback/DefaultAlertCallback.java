/*
 * Answers a page alert by showing an information Alert on the JavaFX thread through
 * Dialogs.showAndWait, with the view and the alert's title and message. It answers ok after
 * showAndWait returns. on itself returns at once, and the answer comes later from the FX thread.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.control.Alert;

/**
 * Shows the alert of a page in an {@link Alert}.
 */
public final class DefaultAlertCallback implements AlertCallback {

    private final BrowserView view;

    public DefaultAlertCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        // runLater runs the dialog and the answer on the JavaFX application thread.
        Platform.runLater(() -> {
            Dialogs.showAndWait(view, new Alert(Alert.AlertType.INFORMATION), params.title(),
                                params.message());
            action.ok();
        });
    }
}
