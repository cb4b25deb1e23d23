package com.teamdev.jxbrowser.browser.event;

/**
 * The title of the browser's page has changed.
 */
public interface TitleChanged {
}
