/*
 * Asks in a save FileChooser owned by the view's window where to store a download. The chooser is
 * titled with the download URL and seeded from the suggested file name; the download then starts
 * at the chosen path or is cancelled.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.StartDownloadCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;
import java.util.Collections;

import javafx.application.Platform;

/**
 * Asks where to save a download in a {@link javafx.stage.FileChooser}.
 */
public final class DefaultStartDownloadCallback implements StartDownloadCallback {

    private final BrowserView view;

    public DefaultStartDownloadCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            // The empty extension list adds no filter, so every file type is shown.
            File file = Dialogs.fileChooser("Save " + params.url(), params.suggestedFileName(),
                                            Collections.emptyList())
                               .showSaveDialog(Dialogs.owner(view));
            if (file != null) {
                action.download(file.toPath());
            } else {
                action.cancel();
            }
        });
    }
}
