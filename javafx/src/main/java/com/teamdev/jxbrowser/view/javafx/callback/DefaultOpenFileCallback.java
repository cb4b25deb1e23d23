/*
 * Lets the user pick one file in a FileChooser that starts at the page's default file and shows
 * only its acceptable extensions, then opens the chosen path or cancels.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.OpenFileCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;

import javafx.application.Platform;

/**
 * Asks which file to open in a {@link javafx.stage.FileChooser}.
 */
public final class DefaultOpenFileCallback implements OpenFileCallback {

    private final BrowserView view;

    public DefaultOpenFileCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            File file = Dialogs.fileChooser("Open", params.defaultFile(),
                                            params.acceptableExtensions())
                               .showOpenDialog(Dialogs.owner(view));
            // showOpenDialog returns null when the chooser is dismissed, which maps to cancel.
            if (file != null) {
                action.open(file.toPath());
            } else {
                action.cancel();
            }
        });
    }
}
