/*
 * Asks on the FX thread which source a page may capture, in a ChoiceDialog with no owner window
 * and the first source preselected. The action gets the chosen source's index, or is cancelled.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.StartCaptureSessionCallback;

import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.ChoiceDialog;

/**
 * Asks which source a page may capture in a {@link ChoiceDialog}.
 */
public final class DefaultStartCaptureSessionCallback implements StartCaptureSessionCallback {

    @Override
    public void on(Params params, Action action) {
        List<String> sources = params.sources();
        // An empty source list cancels at once, with no dialog and before get(0) could fail.
        if (sources.isEmpty()) {
            action.cancel();
            return;
        }
        Platform.runLater(() -> {
            Optional<String> chosen = Dialogs.showAndWait(
                    null, new ChoiceDialog<>(sources.get(0), sources), "Share Your Screen",
                    "Choose what to share:");
            if (chosen.isPresent()) {
                action.selectSource(sources.indexOf(chosen.get()));
            } else {
                action.cancel();
            }
        });
    }
}
