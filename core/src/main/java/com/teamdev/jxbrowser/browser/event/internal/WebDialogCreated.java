package com.teamdev.jxbrowser.browser.event.internal;

/**
 * The engine has created a web dialog, such as a drop-down list, for a browser.
 */
public interface WebDialogCreated {
}
