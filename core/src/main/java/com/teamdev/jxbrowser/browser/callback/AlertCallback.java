package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Shows a JavaScript alert dialog.
 */
public interface AlertCallback
        extends BrowserAsyncCallback<AlertCallback.Params, AlertCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the title of the dialog.
         */
        default String title() {
            return ((Alert.Request) this).getTitle();
        }

        /**
         * Returns the message of the dialog.
         */
        default String message() {
            return ((Alert.Request) this).getMessage();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<Alert.Response> {

        public Action(Consumer<Alert.Response> callback) {
            super(callback);
        }

        /**
         * Closes the dialog.
         */
        public void ok() {
            send(Alert.Response.newBuilder().setOk(Protobuf.empty()).build());
        }
    }
}
