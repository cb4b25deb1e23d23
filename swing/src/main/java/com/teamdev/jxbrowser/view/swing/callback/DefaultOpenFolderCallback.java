/*
 * Lets the user pick one folder, starting at the page's default folder, and answers the action
 * with that folder or with cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.OpenFolderCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import javax.swing.JFileChooser;

/**
 * Lets the user choose a folder.
 */
public final class DefaultOpenFolderCallback implements OpenFolderCallback {

    private final BrowserView view;

    public DefaultOpenFolderCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The chooser is built here rather than through Dialogs.fileChooser, and
            // Dialogs.select points it at the default folder only after folder mode is set.
            JFileChooser chooser = new JFileChooser();
            // Chooses folders before the default one is selected, so that it stays selected.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            Dialogs.select(chooser, params.defaultFolder());
            // false is the same flag the other opening callbacks pass; only the first chosen
            // folder is handed on.
            Dialogs.chooseFiles(view, chooser, false, folders -> action.open(folders[0]),
                                action::cancel);
        });
    }
}
