package com.teamdev.jxbrowser.browser.event;

/**
 * The favicon of the browser's page has changed.
 */
public interface FaviconChanged {
}
