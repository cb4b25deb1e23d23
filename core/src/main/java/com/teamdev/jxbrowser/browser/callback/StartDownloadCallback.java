package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.StartDownload;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * Asks where to save a file that a page downloads.
 */
public interface StartDownloadCallback
        extends BrowserAsyncCallback<StartDownloadCallback.Params, StartDownloadCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the URL of the file.
         */
        default String url() {
            return ((StartDownload.Request) this).getUrl();
        }

        /**
         * Returns the name of the file to suggest.
         */
        default String suggestedFileName() {
            return ((StartDownload.Request) this).getSuggestedFileName();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<StartDownload.Response> {

        public Action(Consumer<StartDownload.Response> callback) {
            super(callback);
        }

        /**
         * Downloads to the file.
         */
        public void download(Path file) {
            send(StartDownload.Response.newBuilder().setFile(file.toString()).build());
        }

        /**
         * Cancels the download.
         */
        public void cancel() {
            send(StartDownload.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
