package com.teamdev.jxbrowser.browser.event.internal;

/**
 * The engine has opened a drop-down list of a page.
 */
public interface DropDownCreated {
}
