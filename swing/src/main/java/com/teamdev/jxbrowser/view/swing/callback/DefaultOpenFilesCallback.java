/*
 * Lets the user pick several files to open, starting from the page's default file, and passes the
 * whole chosen array to the action, or cancels.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.OpenFilesCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import javax.swing.JFileChooser;

/**
 * Lets the user choose files to open, of the acceptable extensions.
 */
public final class DefaultOpenFilesCallback implements OpenFilesCallback {

    private final BrowserView view;

    public DefaultOpenFilesCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            JFileChooser chooser = Dialogs.fileChooser(params.defaultFile());
            // Multi-selection lets more than one file reach action.open, unlike the single-file
            // callback, which hands on only the first.
            chooser.setMultiSelectionEnabled(true);
            // Reuses the single-file callback's filtering, so both offer the same extensions and
            // both keep the accept-all filter when the list is empty.
            DefaultOpenFileCallback.filterExtensions(chooser, params.acceptableExtensions());
            Dialogs.chooseFiles(view, chooser, false, action::open, action::cancel);
        });
    }
}
