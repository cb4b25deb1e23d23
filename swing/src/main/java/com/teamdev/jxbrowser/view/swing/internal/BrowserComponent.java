package com.teamdev.jxbrowser.view.swing.internal;

import javax.swing.JComponent;

/**
 * The component of a {@link com.teamdev.jxbrowser.view.swing.BrowserView} that shows its
 * browser in one rendering mode.
 */
public interface BrowserComponent {

    JComponent asComponent();

    /**
     * Lets the component take drops and start the drags that the page starts.
     */
    void enableDragAndDrop();

    void disableDragAndDrop();
}
