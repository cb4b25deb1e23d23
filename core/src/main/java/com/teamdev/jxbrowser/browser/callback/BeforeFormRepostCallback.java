package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.BeforeFormRepost;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Asks whether to send a form again when a page that was posted is reloaded.
 */
public interface BeforeFormRepostCallback
        extends BrowserAsyncCallback<BeforeFormRepostCallback.Params,
                BeforeFormRepostCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the URL of the page.
         */
        default String url() {
            return ((BeforeFormRepost.Request) this).getUrl();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<BeforeFormRepost.Response> {

        public Action(Consumer<BeforeFormRepost.Response> callback) {
            super(callback);
        }

        /**
         * Sends the form again.
         */
        public void resend() {
            send(BeforeFormRepost.Response.newBuilder().setResend(Protobuf.empty()).build());
        }

        /**
         * Cancels the reload.
         */
        public void cancel() {
            send(BeforeFormRepost.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
