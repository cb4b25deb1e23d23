/*
 * Shows a page's prompt in a TextInputDialog prefilled with the params' text and titled and worded
 * from the params. The action gets the entered text on OK and is cancelled otherwise.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.PromptCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.TextInputDialog;

/**
 * Asks the page's question for a text in a {@link TextInputDialog}.
 */
public final class DefaultPromptCallback implements PromptCallback {

    private final BrowserView view;

    public DefaultPromptCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            Optional<String> text = Dialogs.showAndWait(view, new TextInputDialog(params.text()),
                                                        params.title(), params.message());
            // An empty Optional comes from Cancel or a closed dialog; OK returns the field's text
            // as it stands.
            if (text.isPresent()) {
                action.ok(text.get());
            } else {
                action.cancel();
            }
        });
    }
}
