package com.teamdev.jxbrowser.browser.event;

/**
 * The spell checker has finished checking a text of a frame.
 */
public interface SpellCheckCompleted {
}
