package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.CreatePopup;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;

/**
 * Decides whether a page may open a popup. When it may, the engine creates the popup's browser
 * and asks {@link OpenPopupCallback} to show it.
 */
public interface CreatePopupCallback
        extends BrowserSyncCallback<CreatePopupCallback.Params, CreatePopupCallback.Response> {

    /**
     * The popup a page is about to open.
     */
    interface Params {

        /**
         * Returns the URL the popup is to load.
         */
        default String targetUrl() {
            return ((CreatePopup.Request) this).getTargetUrl();
        }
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

        /**
         * Keeps the page from opening the popup.
         */
        static Response suppress() {
            return CreatePopup.Response.newBuilder().setSuppress(Protobuf.empty()).build();
        }
    }
}
