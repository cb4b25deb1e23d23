package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.OpenExternalApp;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Asks whether to open a link in the application that handles it.
 */
public interface OpenExternalAppCallback
        extends BrowserAsyncCallback<OpenExternalAppCallback.Params,
                OpenExternalAppCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the link.
         */
        default String url() {
            return ((OpenExternalApp.Request) this).getUrl();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<OpenExternalApp.Response> {

        public Action(Consumer<OpenExternalApp.Response> callback) {
            super(callback);
        }

        /**
         * Opens the application.
         */
        public void open() {
            send(OpenExternalApp.Response.newBuilder().setOpen(Protobuf.empty()).build());
        }

        /**
         * Does not open it.
         */
        public void cancel() {
            send(OpenExternalApp.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
