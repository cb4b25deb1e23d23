/*
 * Shows a page's confirm message in an OK/Cancel alert on the FX thread and completes the action
 * with ok only when OK is chosen. Cancel covers every other result, including a dismissed alert.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.ConfirmCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;

/**
 * Asks the question of a page with OK and Cancel.
 */
public final class DefaultConfirmCallback implements ConfirmCallback {

    private final BrowserView view;

    public DefaultConfirmCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            if (Dialogs.confirm(view, params.title(), params.message(), ButtonType.OK,
                                ButtonType.CANCEL)) {
                action.ok();
            } else {
                action.cancel();
            }
        });
    }
}
