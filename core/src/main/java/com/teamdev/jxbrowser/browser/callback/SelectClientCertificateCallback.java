package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.SelectClientCertificate;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.List;
import java.util.function.Consumer;

/**
 * Asks which client certificate to send to a server.
 */
public interface SelectClientCertificateCallback
        extends BrowserAsyncCallback<SelectClientCertificateCallback.Params,
                SelectClientCertificateCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the message of the dialog.
         */
        default String message() {
            return ((SelectClientCertificate.Request) this).getMessage();
        }

        /**
         * Returns the names of the certificates to choose from.
         */
        default List<String> certificates() {
            return ((SelectClientCertificate.Request) this).getCertificatesList();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<SelectClientCertificate.Response> {

        public Action(Consumer<SelectClientCertificate.Response> callback) {
            super(callback);
        }

        /**
         * Selects the certificate at the index.
         */
        public void select(int index) {
            send(SelectClientCertificate.Response.newBuilder().setIndex(index).build());
        }

        /**
         * Sends no certificate.
         */
        public void cancel() {
            send(SelectClientCertificate.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
