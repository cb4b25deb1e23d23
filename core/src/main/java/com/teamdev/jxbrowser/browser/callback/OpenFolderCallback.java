package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.OpenFolder;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * Asks which folder a page should open.
 */
public interface OpenFolderCallback
        extends BrowserAsyncCallback<OpenFolderCallback.Params, OpenFolderCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the folder to select at first.
         */
        default String defaultFolder() {
            return ((OpenFolder.Request) this).getDefaultFolder();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<OpenFolder.Response> {

        public Action(Consumer<OpenFolder.Response> callback) {
            super(callback);
        }

        /**
         * Opens the folder.
         */
        public void open(Path folder) {
            send(OpenFolder.Response.newBuilder().setFolder(folder.toString()).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(OpenFolder.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
