package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.OpenFile;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

/**
 * Asks which file a page should open.
 */
public interface OpenFileCallback
        extends BrowserAsyncCallback<OpenFileCallback.Params, OpenFileCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the file to select at first.
         */
        default String defaultFile() {
            return ((OpenFile.Request) this).getDefaultFile();
        }

        /**
         * Returns the extensions of the files to offer.
         */
        default List<String> acceptableExtensions() {
            return ((OpenFile.Request) this).getAcceptableExtensionsList();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<OpenFile.Response> {

        public Action(Consumer<OpenFile.Response> callback) {
            super(callback);
        }

        /**
         * Opens the file.
         */
        public void open(Path file) {
            send(OpenFile.Response.newBuilder().setFile(file.toString()).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(OpenFile.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
