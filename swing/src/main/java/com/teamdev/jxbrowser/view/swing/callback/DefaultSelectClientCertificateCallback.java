/*
 * Lets the user choose, in a dialog owned by the view, which of a site's offered client
 * certificates to identify with, and answers the action with the chosen index or with cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.SelectClientCertificateCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

/**
 * Lets the user choose the certificate to identify with to a site.
 */
public final class DefaultSelectClientCertificateCallback
        implements SelectClientCertificateCallback {

    private final BrowserView view;

    public DefaultSelectClientCertificateCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // Dialogs.choose returns a position in params.certificates(), which is passed to
            // select unchanged; any negative value counts as no choice.
            int index = Dialogs.choose(view, "Select a certificate", params.message(),
                                       params.certificates());
            // Zero is a valid choice, the first certificate, so the test is >= 0 and not > 0.
            if (index >= 0) {
                action.select(index);
            } else {
                action.cancel();
            }
        });
    }
}
