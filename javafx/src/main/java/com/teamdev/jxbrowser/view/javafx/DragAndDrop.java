package com.teamdev.jxbrowser.view.javafx;

/**
 * Lets the pages of a {@link BrowserView} take drops and start drags.
 */
public interface DragAndDrop {

    void enable();

    void disable();

    boolean isEnabled();
}
