/*
 * Shows a page's prompt in a dialog owned by the view, with a text field seeded with the page's
 * default text, and reports the entered text with ok, or calls cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.PromptCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import javax.swing.JOptionPane;

/**
 * Shows a JavaScript prompt: a dialog with a text field that holds the default text.
 */
public final class DefaultPromptCallback implements PromptCallback {

    private final BrowserView view;

    public DefaultPromptCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // With no list of options, showInputDialog shows a free text field that starts with
            // params.text(), and it returns null when the user cancels or closes the dialog.
            Object text = JOptionPane.showInputDialog(view, params.message(), params.title(),
                                                      JOptionPane.QUESTION_MESSAGE, null, null,
                                                      params.text());
            if (text != null) {
                // The result is a String whenever the dialog uses a text field, as it does here;
                // an empty entry is still passed to ok, not treated as cancel.
                action.ok((String) text);
            } else {
                action.cancel();
            }
        });
    }
}
