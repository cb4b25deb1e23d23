package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.callback.AsyncCallback;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;

/**
 * A browser callback that answers through its action.
 */
public interface BrowserAsyncCallback<P, A extends AsyncCallbackAction<?>>
        extends BrowserCallback, AsyncCallback<P, A> {
}
