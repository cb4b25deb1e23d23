/*
 * Finds the tabs whose content holds the node and reports their selection changes. start() walks
 * from the node up through its parents and, at each TabPane, listens to the tabs whose content
 * lies on that path, recording them in tabs. Each selection change schedules the selected or
 * deselected callback with Platform.runLater. stop() removes the listeners from the recorded tabs,
 * and restart() does both after the node moves.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

/**
 * Tells when the tabs that hold a node are selected or deselected. The callbacks run later on
 * the JavaFX Application thread.
 */
final class ParentTabTracker {

    private final Node node;
    private final List<Tab> tabs = new ArrayList<>();
    private final ChangeListener<Boolean> selectionListener;

    private ParentTabTracker(Builder builder) {
        node = builder.node;
        Runnable onSelected = builder.onSelected;
        Runnable onDeselected = builder.onDeselected;
        // The new value picks the callback: true runs onSelected, false runs onDeselected.
        selectionListener = (observable, oldValue, selected) ->
                Platform.runLater(selected ? onSelected : onDeselected);
    }

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Starts tracking the tabs that hold the node now.
     */
    void start() {
        // A TabPane is reached only after all nodes below it are in path, so a tab counts when its
        // content is the node or an ancestor of it, including tabs of nested TabPanes.
        Set<Node> path = new HashSet<>();
        for (Node current = node; current != null; current = current.getParent()) {
            path.add(current);
            if (current instanceof TabPane) {
                for (Tab tab : ((TabPane) current).getTabs()) {
                    if (path.contains(tab.getContent())) {
                        tab.selectedProperty().addListener(selectionListener);
                        tabs.add(tab);
                    }
                }
            }
        }
    }

    void stop() {
        // Only the recorded tabs are unhooked, and clearing the list lets a later start() begin
        // empty.
        tabs.forEach(tab -> tab.selectedProperty().removeListener(selectionListener));
        tabs.clear();
    }

    /**
     * Tracks the tabs that hold the node after it has moved.
     */
    void restart() {
        // stop() runs first so that tabs found again are not listened to twice.
        stop();
        start();
    }

    static final class Builder {

        private Node node;
        private Runnable onSelected;
        private Runnable onDeselected;

        Builder forNode(Node node) {
            this.node = node;
            return this;
        }

        Builder whenTabSelected(Runnable onSelected) {
            this.onSelected = onSelected;
            return this;
        }

        Builder whenTabDeselected(Runnable onDeselected) {
            this.onDeselected = onDeselected;
            return this;
        }

        ParentTabTracker build() {
            return new ParentTabTracker(this);
        }
    }
}
