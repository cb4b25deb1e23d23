package com.teamdev.jxbrowser.browser.event;

/**
 * A frame has been created in the browser.
 */
public interface FrameCreated {
}
