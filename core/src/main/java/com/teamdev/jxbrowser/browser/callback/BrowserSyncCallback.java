package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.callback.SyncCallback;

/**
 * A browser callback that answers by returning its response.
 */
public interface BrowserSyncCallback<P, R> extends BrowserCallback, SyncCallback<P, R> {
}
