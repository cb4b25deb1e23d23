/*
 * Asks on the FX thread whether to print the page count given in the params, then prints or
 * cancels. The alert has no owner window, because no view is held.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.PrintCallback;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;

/**
 * Asks whether to print the pages of a page.
 */
public final class DefaultPrintCallback implements PrintCallback {

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            if (Dialogs.confirm(null, "Print", "Print " + params.pageCount() + " page(s)?",
                                Dialogs.button("Print"), ButtonType.CANCEL)) {
                action.print();
            } else {
                action.cancel();
            }
        });
    }
}
