/*
 * Lets the user pick a folder in a DirectoryChooser owned by the view's window, starting at the
 * page's default folder when it exists, and opens the chosen path or cancels.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.OpenFolderCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;

import javafx.application.Platform;
import javafx.stage.DirectoryChooser;

/**
 * Asks which folder to open in a {@link DirectoryChooser}.
 */
public final class DefaultOpenFolderCallback implements OpenFolderCallback {

    private final BrowserView view;

    public DefaultOpenFolderCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            DirectoryChooser chooser = new DirectoryChooser();
            File folder = new File(params.defaultFolder());
            // A path that is not an existing directory leaves the chooser at its own starting
            // folder.
            if (folder.isDirectory()) {
                chooser.setInitialDirectory(folder);
            }
            File chosen = chooser.showDialog(Dialogs.owner(view));
            // showDialog returns null when the chooser is dismissed, which maps to cancel.
            if (chosen != null) {
                action.open(chosen.toPath());
            } else {
                action.cancel();
            }
        });
    }
}
