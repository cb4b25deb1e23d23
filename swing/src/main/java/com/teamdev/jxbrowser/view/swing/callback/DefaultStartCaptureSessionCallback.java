/*
 * Lets the user choose which screen or window a page captures, and answers the action with the
 * chosen source's index or with cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import com.teamdev.jxbrowser.browser.callback.StartCaptureSessionCallback;

/**
 * Lets the user choose the screen or window that a page captures.
 */
public final class DefaultStartCaptureSessionCallback implements StartCaptureSessionCallback {

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The owner is null because this callback holds no view; a negative index from
            // Dialogs.choose means no choice and calls cancel, while 0 picks the first source.
            int index = Dialogs.choose(null, "Share your screen", "Choose what to share:",
                                       params.sources());
            if (index >= 0) {
                action.selectSource(index);
            } else {
                action.cancel();
            }
        });
    }
}
