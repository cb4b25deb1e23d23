package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.password.internal.rpc.SavePassword;

import java.util.function.Consumer;

/**
 * Params and Action wrap the SavePassword request and response messages exchanged through this
 * callback.
 */
public interface SavePasswordCallback
        extends BrowserAsyncCallback<SavePasswordCallback.Params, SavePasswordCallback.Action> {

    /**
     * Provides information about the password to be saved.
     */
    interface Params {

        /**
         * Returns the URL the password is associated with.
         */
        default String url() {
            // Works only when the Params instance is a SavePassword.Request. Any other
            // implementation fails here with ClassCastException.
            return ((SavePassword.Request) this).getUrl();
        }

        /**
         * Returns user login to be saved.
         */
        default String login() {
            return ((SavePassword.Request) this).getLogin();
        }
    }

    /**
     * Contains the actions that answer the save password request.
     */
    final class Action extends AsyncCallbackAction<SavePassword.Response> {

        public Action(Consumer<SavePassword.Response> callback) {
            super(callback);
        }

        /**
         * Allows user to save the password.
         */
        public void save() {
            // Each answer sets exactly one of save or neverSave, with an empty message as its
            // payload.
            send(SavePassword.Response.newBuilder().setSave(Protobuf.empty()).build());
        }

        /**
         * Declines saving the password and asks never to save it.
         */
        public void neverSave() {
            send(SavePassword.Response.newBuilder().setNeverSave(Protobuf.empty()).build());
        }
    }
}
