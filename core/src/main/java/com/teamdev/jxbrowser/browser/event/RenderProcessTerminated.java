package com.teamdev.jxbrowser.browser.event;

/**
 * The render process of the browser has terminated.
 */
public interface RenderProcessTerminated {
}
