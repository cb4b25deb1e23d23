package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenPopup;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.ui.Rect;

import java.util.function.Consumer;

/**
 * Shows a popup that a page has opened.
 */
public interface OpenPopupCallback
        extends BrowserAsyncCallback<OpenPopupCallback.Params, OpenPopupCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the browser of the popup.
         */
        default Browser popupBrowser() {
            return EngineImpl.browser(((OpenPopup.Request) this).getPopupBrowserId());
        }

        /**
         * Returns the bounds the page asked for, on the screen.
         */
        default Rect initialBounds() {
            return ((OpenPopup.Request) this).getInitialBounds();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<OpenPopup.Response> {

        public Action(Consumer<OpenPopup.Response> callback) {
            super(callback);
        }

        /**
         * Tells the engine that the popup is shown.
         */
        public void proceed() {
            send(OpenPopup.Response.newBuilder().setProceed(Protobuf.empty()).build());
        }
    }
}
