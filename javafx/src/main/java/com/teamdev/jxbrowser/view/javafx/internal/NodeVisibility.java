package com.teamdev.jxbrowser.view.javafx.internal;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Window;

/**
 * Tells whether a node can be seen: it and all its parents are visible in a shown window.
 */
final class NodeVisibility {

    private final Node node;

    private NodeVisibility(Node node) {
        this.node = node;
    }

    static NodeVisibility newInstance(Node node) {
        return new NodeVisibility(node);
    }

    boolean isVisibleOnScene() {
        Scene scene = node.getScene();
        Window window = scene == null ? null : scene.getWindow();
        if (window == null || !window.isShowing()) {
            return false;
        }
        for (Node current = node; current != null; current = current.getParent()) {
            if (!current.isVisible()) {
                return false;
            }
        }
        return true;
    }

    boolean isNotVisible() {
        return !isVisibleOnScene();
    }
}
