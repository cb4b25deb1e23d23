package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.StartCaptureSession;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.List;
import java.util.function.Consumer;

/**
 * Asks which screen or window a page may capture.
 */
public interface StartCaptureSessionCallback
        extends BrowserAsyncCallback<StartCaptureSessionCallback.Params,
                StartCaptureSessionCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the names of the screens and windows to choose from.
         */
        default List<String> sources() {
            return ((StartCaptureSession.Request) this).getSourcesList();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<StartCaptureSession.Response> {

        public Action(Consumer<StartCaptureSession.Response> callback) {
            super(callback);
        }

        /**
         * Captures the source at the index.
         */
        public void selectSource(int index) {
            send(StartCaptureSession.Response.newBuilder().setSource(index).build());
        }

        /**
         * Captures nothing.
         */
        public void cancel() {
            send(StartCaptureSession.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
