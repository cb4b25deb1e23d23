/*
 * Passes a form field's suggestion request to a SuggestionsPopup, created and shown on the FX
 * thread for this view. The popup receives the params and the action, and this callback does
 * nothing else with them.
 */
package com.teamdev.jxbrowser.view.javafx.callback.internal;

import com.teamdev.jxbrowser.browser.callback.internal.ShowSuggestionsCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;
import com.teamdev.jxbrowser.view.javafx.internal.menu.SuggestionsPopup;

import javafx.application.Platform;

/**
 * Shows the suggestions of a form field in a {@link SuggestionsPopup}.
 */
public final class DefaultShowSuggestionsCallback implements ShowSuggestionsCallback {

    private final BrowserView view;

    public DefaultShowSuggestionsCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> new SuggestionsPopup(view, params, action).show());
    }
}
