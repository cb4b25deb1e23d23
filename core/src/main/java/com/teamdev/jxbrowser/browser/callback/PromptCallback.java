package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Prompt;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Shows a JavaScript prompt dialog.
 */
public interface PromptCallback
        extends BrowserAsyncCallback<PromptCallback.Params, PromptCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the title of the dialog.
         */
        default String title() {
            return ((Prompt.Request) this).getTitle();
        }

        /**
         * Returns the message of the dialog.
         */
        default String message() {
            return ((Prompt.Request) this).getMessage();
        }

        /**
         * Returns the default text of the input field.
         */
        default String text() {
            return ((Prompt.Request) this).getText();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<Prompt.Response> {

        public Action(Consumer<Prompt.Response> callback) {
            super(callback);
        }

        /**
         * Answers with the entered text.
         */
        public void ok(String text) {
            send(Prompt.Response.newBuilder().setText(text).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(Prompt.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
