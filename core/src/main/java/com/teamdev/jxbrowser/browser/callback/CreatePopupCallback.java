package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.CreatePopup;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

/**
 * Lets a page open a popup: the engine then creates the popup's browser and asks
 * {@link OpenPopupCallback} to show it.
 */
public interface CreatePopupCallback
        extends BrowserSyncCallback<CreatePopupCallback.Params, CreatePopupCallback.Response> {

    /**
     * The popup a page is about to open.
     */
    interface Params {
    }

    /**
     * The answer of the callback.
     */
    interface Response {

        /**
         * Lets the page open the popup.
         */
        static Response create() {
            return CreatePopup.Response.newBuilder().setCreate(Protobuf.empty()).build();
        }
    }
}
