/*
 * Asks in a save FileChooser owned by the view's window where to store a page as PDF, starting
 * from the suggested file name, then saves to the chosen path or cancels.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.SaveAsPdfCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;
import java.util.Collections;

import javafx.application.Platform;

/**
 * Asks where to save a page as PDF in a {@link javafx.stage.FileChooser}.
 */
public final class DefaultSaveAsPdfCallback implements SaveAsPdfCallback {

    private final BrowserView view;

    public DefaultSaveAsPdfCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            // Dialogs.fileChooser turns the "pdf" extension into a single "*.pdf" filter, and the
            // suggested name seeds the initial folder and file name.
            File file = Dialogs.fileChooser("Save as PDF", params.suggestedFileName(),
                                            Collections.singletonList("pdf"))
                               .showSaveDialog(Dialogs.owner(view));
            if (file != null) {
                action.save(file.toPath());
            } else {
                action.cancel();
            }
        });
    }
}
