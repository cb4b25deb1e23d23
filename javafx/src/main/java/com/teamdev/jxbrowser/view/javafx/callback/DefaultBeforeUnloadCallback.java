/*
 * Answers a page's before-unload request with a confirmation alert owned by the view's window,
 * then calls leave or stay on the action. The buttons read Reload and Don't Reload when the
 * request is a reload, and Leave and Stay otherwise.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.BeforeUnloadCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;

/**
 * Asks whether to leave, or reload, a page that has asked to stay.
 */
public final class DefaultBeforeUnloadCallback implements BeforeUnloadCallback {

    private final BrowserView view;

    public DefaultBeforeUnloadCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        // The alert is built and shown inside runLater, so on returns before the user answers and
        // the action is completed later on the FX thread.
        Platform.runLater(() -> {
            boolean reload = params.isReload();
            // Only the first button leads to leave; the other button or a dismissed alert ends in
            // stay.
            if (Dialogs.confirm(view, params.title(), params.message(),
                                Dialogs.button(reload ? "Reload" : "Leave"),
                                new ButtonType(reload ? "Don't Reload" : "Stay",
                                               ButtonBar.ButtonData.CANCEL_CLOSE))) {
                action.leave();
            } else {
                action.stay();
            }
        });
    }
}
