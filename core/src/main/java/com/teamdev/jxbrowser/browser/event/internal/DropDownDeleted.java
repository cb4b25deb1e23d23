package com.teamdev.jxbrowser.browser.event.internal;

/**
 * The engine has closed a drop-down list of a page.
 */
public interface DropDownDeleted {
}
