package com.teamdev.jxbrowser.browser.event;

/**
 * The status text of the browser has changed.
 */
public interface StatusChanged {
}
