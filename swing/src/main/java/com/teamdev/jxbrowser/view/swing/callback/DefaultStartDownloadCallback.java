/*
 * Lets the user choose the file to download to, starting from the suggested file name, and answers
 * the action with that file or with cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.StartDownloadCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import javax.swing.JFileChooser;

/**
 * Lets the user choose the file to download to, in a dialog titled with the URL.
 */
public final class DefaultStartDownloadCallback implements StartDownloadCallback {

    private final BrowserView view;

    public DefaultStartDownloadCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            JFileChooser chooser = Dialogs.fileChooser(params.suggestedFileName());
            // The URL becomes the chooser's title, so the user sees where the download comes from.
            chooser.setDialogTitle(params.url());
            // true is the flag the saving callbacks pass; only the first chosen file is handed to
            // download.
            Dialogs.chooseFiles(view, chooser, true, files -> action.download(files[0]),
                                action::cancel);
        });
    }
}
