/*
 * Lets the user choose a client certificate in a ChoiceDialog owned by the view's window, with the
 * first certificate preselected. The action gets the index of the chosen entry, or is cancelled.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.SelectClientCertificateCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.ChoiceDialog;

/**
 * Asks which client certificate to use in a {@link ChoiceDialog}.
 */
public final class DefaultSelectClientCertificateCallback
        implements SelectClientCertificateCallback {

    private final BrowserView view;

    public DefaultSelectClientCertificateCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        List<String> certificates = params.certificates();
        // With no certificates the action is cancelled at once on the calling thread, with no
        // dialog, which also keeps get(0) below from failing.
        if (certificates.isEmpty()) {
            action.cancel();
            return;
        }
        Platform.runLater(() -> {
            Optional<String> chosen = Dialogs.showAndWait(
                    view, new ChoiceDialog<>(certificates.get(0), certificates),
                    "Select a Certificate", params.message());
            if (chosen.isPresent()) {
                // The choice maps back through indexOf, which returns the first match, so of two
                // equal strings the first index is selected.
                action.select(certificates.indexOf(chosen.get()));
            } else {
                action.cancel();
            }
        });
    }
}
