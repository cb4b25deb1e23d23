/*
 * Lets the user choose the file to save the page to as PDF, starting from the suggested file name,
 * and answers the action with save or cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.SaveAsPdfCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Lets the user choose the file to save the page to as PDF.
 */
public final class DefaultSaveAsPdfCallback implements SaveAsPdfCallback {

    private final BrowserView view;

    public DefaultSaveAsPdfCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        // true is the flag the saving callbacks pass, while the opening ones pass false; only the
        // first chosen file is handed to save.
        Dialogs.show(() -> Dialogs.chooseFiles(view,
                                               Dialogs.fileChooser(params.suggestedFileName()),
                                               true, files -> action.save(files[0]),
                                               action::cancel));
    }
}
