package com.teamdev.jxbrowser.ui.event;

/**
 * A keyboard or mouse event that a view sends to its browser.
 */
public interface InputEvent {
}
