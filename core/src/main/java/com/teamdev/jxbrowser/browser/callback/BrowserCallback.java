package com.teamdev.jxbrowser.browser.callback;

/**
 * A callback that is set on a browser by its interface.
 */
public interface BrowserCallback {
}
