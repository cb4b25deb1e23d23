package com.teamdev.jxbrowser.view.swing;

/**
 * Drag and drop of a {@link BrowserView}: dragging the page's content out of the view and
 * dropping data onto it.
 */
public interface DragAndDrop {

    /**
     * Lets the page take drops and start drags.
     */
    void enable();

    void disable();

    boolean isEnabled();
}
