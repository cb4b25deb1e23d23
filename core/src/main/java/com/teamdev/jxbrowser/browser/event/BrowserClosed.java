package com.teamdev.jxbrowser.browser.event;

/**
 * The browser has been closed.
 */
public interface BrowserClosed {
}
