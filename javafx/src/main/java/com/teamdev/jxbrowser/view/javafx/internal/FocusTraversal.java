package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Moves the focus out of a browser's node when the page is done tabbing, with the Tab key press
 * that the scene traverses the focus on. Intended to be used on the FX thread.
 */
final class FocusTraversal {

    private static boolean traversing;

    private FocusTraversal() {
    }

    /**
     * Moves the focus from the node to the next node, or to the previous one.
     */
    static void traverseFocus(Node node, DoneTabbing event) {
        KeyEvent tab = new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.TAB,
                !event.getForward(), false, false, false);
        traversing = true;
        try {
            node.fireEvent(tab);
        } finally {
            traversing = false;
        }
    }

    /**
     * Tells whether the event is the key press that {@link #traverseFocus} fires.
     */
    static boolean isTraversalEvent(KeyEvent event) {
        return traversing && event.getCode() == KeyCode.TAB;
    }
}
