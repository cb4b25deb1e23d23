/*
 * Lets the user pick one file to open, starting from the page's default file and limited to the
 * page's extensions. filterExtensions is package-private so the multi-file callback can apply the
 * same filtering.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.OpenFileCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user choose a file to open, of the acceptable extensions.
 */
public final class DefaultOpenFileCallback implements OpenFileCallback {

    private final BrowserView view;

    public DefaultOpenFileCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            JFileChooser chooser = Dialogs.fileChooser(params.defaultFile());
            filterExtensions(chooser, params.acceptableExtensions());
            // false is the flag the opening callbacks pass, while the saving ones pass true; only
            // the first element of the chosen array is handed to open, since this action takes a
            // single file.
            Dialogs.chooseFiles(view, chooser, false, files -> action.open(files[0]),
                                action::cancel);
        });
    }

    /**
     * Offers only the files of the extensions, when there are any.
     */
    static void filterExtensions(JFileChooser chooser, List<String> extensions) {
        // An empty list leaves the chooser's own accept-all filter in place, so every file is
        // offered.
        if (!extensions.isEmpty()) {
            // The description joins the extensions, so ["png", "jpg"] shows as "png, jpg";
            // FileNameExtensionFilter compares extensions without regard to case.
            chooser.setFileFilter(new FileNameExtensionFilter(String.join(", ", extensions),
                                                              extensions.toArray(new String[0])));
        }
    }
}
