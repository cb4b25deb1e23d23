/*
 * Answers the engine's request to show a form field's suggestions by building a SuggestionsPopup
 * from the view, the params and the action, and showing it.
 */
package com.teamdev.jxbrowser.view.swing.callback.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.internal.ShowSuggestionsCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.teamdev.jxbrowser.view.swing.internal.menu.SuggestionsPopup;

import javax.swing.SwingUtilities;

/**
 * Shows the suggestions of a form field in a popup under it.
 */
public final class DefaultShowSuggestionsCallback implements ShowSuggestionsCallback {

    private final BrowserView view;

    public DefaultShowSuggestionsCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        // The popup is built and shown later on the event dispatch thread, so on() returns at once
        // and the action is handed on for later.
        SwingUtilities.invokeLater(() -> new SuggestionsPopup(view, params, action).show());
    }
}
