package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.BeforeUnload;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Asks whether to leave a page that asks to stay.
 */
public interface BeforeUnloadCallback
        extends BrowserAsyncCallback<BeforeUnloadCallback.Params, BeforeUnloadCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the title of the dialog.
         */
        default String title() {
            return ((BeforeUnload.Request) this).getTitle();
        }

        /**
         * Returns the message of the dialog.
         */
        default String message() {
            return ((BeforeUnload.Request) this).getMessage();
        }

        /**
         * Returns whether the page is being reloaded.
         */
        default boolean isReload() {
            return ((BeforeUnload.Request) this).getReload();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<BeforeUnload.Response> {

        public Action(Consumer<BeforeUnload.Response> callback) {
            super(callback);
        }

        /**
         * Leaves the page.
         */
        public void leave() {
            send(BeforeUnload.Response.newBuilder().setLeave(Protobuf.empty()).build());
        }

        /**
         * Stays on the page.
         */
        public void stay() {
            send(BeforeUnload.Response.newBuilder().setStay(Protobuf.empty()).build());
        }
    }
}
