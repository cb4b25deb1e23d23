package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.OpenFiles;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Asks which files a page should open.
 */
public interface OpenFilesCallback
        extends BrowserAsyncCallback<OpenFilesCallback.Params, OpenFilesCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the file to select at first.
         */
        default String defaultFile() {
            return ((OpenFiles.Request) this).getDefaultFile();
        }

        /**
         * Returns the extensions of the files to offer.
         */
        default List<String> acceptableExtensions() {
            return ((OpenFiles.Request) this).getAcceptableExtensionsList();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<OpenFiles.Response> {

        public Action(Consumer<OpenFiles.Response> callback) {
            super(callback);
        }

        /**
         * Opens the files.
         */
        public void open(Path... files) {
            send(OpenFiles.Response.newBuilder()
                    .setFiles(OpenFiles.Response.Files.newBuilder()
                            .addAllPaths(Arrays.stream(files)
                                    .map(Path::toString)
                                    .collect(Collectors.toList())))
                    .build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(OpenFiles.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
