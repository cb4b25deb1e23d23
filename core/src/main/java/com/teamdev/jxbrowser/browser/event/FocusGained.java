package com.teamdev.jxbrowser.browser.event;

/**
 * The browser gained the input focus.
 */
public interface FocusGained {
}
