package com.teamdev.jxbrowser.browser.event;

/**
 * A page of the browser asks to move or resize its window.
 */
public interface UpdateBoundsRequested {
}
