package com.teamdev.jxbrowser.browser.event;

/**
 * A frame has been deleted from the browser.
 */
public interface FrameDeleted {
}
