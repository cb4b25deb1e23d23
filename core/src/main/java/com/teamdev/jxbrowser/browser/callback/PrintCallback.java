package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Print;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Asks whether to print a page.
 */
public interface PrintCallback
        extends BrowserAsyncCallback<PrintCallback.Params, PrintCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the number of pages to print.
         */
        default int pageCount() {
            return ((Print.Request) this).getPageCount();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<Print.Response> {

        public Action(Consumer<Print.Response> callback) {
            super(callback);
        }

        /**
         * Prints the page.
         */
        public void print() {
            send(Print.Response.newBuilder().setPrint(Protobuf.empty()).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(Print.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
