package com.teamdev.jxbrowser.browser.event;

/**
 * The browser's render process stopped responding.
 */
public interface BrowserBecameUnresponsive {
}
