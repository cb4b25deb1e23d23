/*
 * Asks whether to print a page's pages, showing the page count, and answers the action with print
 * or cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import com.teamdev.jxbrowser.browser.callback.PrintCallback;

/**
 * Asks whether to print the pages of a page.
 */
public final class DefaultPrintCallback implements PrintCallback {

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The owner is null because this callback holds no view; true calls print and false
            // calls cancel.
            if (Dialogs.ask(null, "Print", "Print " + params.pageCount() + " page(s)?", "Print",
                            "Cancel")) {
                action.print();
            } else {
                action.cancel();
            }
        });
    }
}
