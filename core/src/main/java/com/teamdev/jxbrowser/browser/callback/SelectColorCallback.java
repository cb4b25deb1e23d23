package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.SelectColor;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

import java.util.function.Consumer;

/**
 * Asks for a color, as a page's color input does.
 */
public interface SelectColorCallback
        extends BrowserAsyncCallback<SelectColorCallback.Params, SelectColorCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the color to select at first, as 0xAARRGGBB.
         */
        default int defaultColor() {
            return ((SelectColor.Request) this).getDefaultColor();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<SelectColor.Response> {

        public Action(Consumer<SelectColor.Response> callback) {
            super(callback);
        }

        /**
         * Selects the color, given as 0xAARRGGBB.
         */
        public void select(int color) {
            send(SelectColor.Response.newBuilder().setColor(color).build());
        }

        /**
         * Cancels.
         */
        public void cancel() {
            send(SelectColor.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
