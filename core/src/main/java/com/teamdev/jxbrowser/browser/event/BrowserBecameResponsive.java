package com.teamdev.jxbrowser.browser.event;

/**
 * The browser's render process became responsive again.
 */
public interface BrowserBecameResponsive {
}
