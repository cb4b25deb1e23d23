package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.SaveAsPdf;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * Asks where to save a page printed to PDF.
 */
public interface SaveAsPdfCallback
        extends BrowserAsyncCallback<SaveAsPdfCallback.Params, SaveAsPdfCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the name of the file to suggest.
         */
        default String suggestedFileName() {
            return ((SaveAsPdf.Request) this).getSuggestedFileName();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<SaveAsPdf.Response> {

        public Action(Consumer<SaveAsPdf.Response> callback) {
            super(callback);
        }

        /**
         * Saves the PDF to the file.
         */
        public void save(Path file) {
            send(SaveAsPdf.Response.newBuilder().setFile(file.toString()).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(SaveAsPdf.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
