/*
 * Lets the user pick several files in a FileChooser that starts at the page's default file and
 * shows only its acceptable extensions, then opens the chosen paths or cancels.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.OpenFilesCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javafx.application.Platform;

/**
 * Asks which files to open in a {@link javafx.stage.FileChooser}.
 */
public final class DefaultOpenFilesCallback implements OpenFilesCallback {

    private final BrowserView view;

    public DefaultOpenFilesCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            List<File> files = Dialogs.fileChooser("Open", params.defaultFile(),
                                                   params.acceptableExtensions())
                                      .showOpenMultipleDialog(Dialogs.owner(view));
            // A dismissed chooser gives null rather than an empty list; the chosen files become a
            // Path array in the order the chooser returns them.
            if (files != null) {
                action.open(files.stream().map(File::toPath).toArray(Path[]::new));
            } else {
                action.cancel();
            }
        });
    }
}
