package com.teamdev.jxbrowser.browser.event;

/**
 * A page of the browser exited the full screen mode.
 */
public interface FullScreenExited {
}
