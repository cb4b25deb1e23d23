package com.teamdev.jxbrowser.browser.event;

/**
 * A page of the browser entered the full screen mode.
 */
public interface FullScreenEntered {
}
