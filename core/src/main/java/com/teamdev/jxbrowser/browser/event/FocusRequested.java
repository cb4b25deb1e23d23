package com.teamdev.jxbrowser.browser.event;

/**
 * A page of the browser asks for the input focus.
 */
public interface FocusRequested {
}
