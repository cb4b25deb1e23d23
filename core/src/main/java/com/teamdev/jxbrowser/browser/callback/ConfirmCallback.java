package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Confirm;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Shows a JavaScript confirm dialog.
 */
public interface ConfirmCallback
        extends BrowserAsyncCallback<ConfirmCallback.Params, ConfirmCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the title of the dialog.
         */
        default String title() {
            return ((Confirm.Request) this).getTitle();
        }

        /**
         * Returns the message of the dialog.
         */
        default String message() {
            return ((Confirm.Request) this).getMessage();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<Confirm.Response> {

        public Action(Consumer<Confirm.Response> callback) {
            super(callback);
        }

        /**
         * Confirms.
         */
        public void ok() {
            send(Confirm.Response.newBuilder().setOk(Protobuf.empty()).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(Confirm.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
