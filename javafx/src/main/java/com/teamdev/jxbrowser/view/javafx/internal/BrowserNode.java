package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.view.javafx.internal.window.NativeAwareWindow;

import javafx.scene.Node;

/**
 * The node of a {@link com.teamdev.jxbrowser.view.javafx.BrowserView} that shows the browser.
 */
public interface BrowserNode {

    default Node asNode() {
        return (Node) this;
    }

    void enableDragAndDrop();

    void disableDragAndDrop();

    /**
     * Returns the window of the node, or {@code null} while it has none.
     */
    NativeAwareWindow window();
}
