/*
 * Runs one of two callbacks whenever the visible property of the node's current parent changes. A
 * ParentListener on the node's parent property moves a single VisibilityListener from the old
 * parent to the new one, and that listener posts onShow or onHide through Platform.runLater. The
 * tracker is configured through Builder, and start() must be called before any callback can run.
 * Only parents assigned after start() get the visibility listener, and stop() removes both
 * listeners.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Parent;

/**
 * Callbacks are guaranteed to be invoked on the JavaFX Application thread.
 */
class ParentVisibilityTracker {

    private final Node node;
    private final VisibilityListener visibilityListener;
    private final ParentListener parentListener;

    private ParentVisibilityTracker(Builder builder) {
        node = builder.node;
        // A single instance is shared by all parents, so it can be removed by identity from the
        // old parent when the parent changes.
        visibilityListener = new VisibilityListener(builder.onShow, builder.onHide);
        parentListener = new ParentListener();
    }

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only the parent listener is added here; the visibility listener follows on the next parent
     * change.
     */
    void start() {
        node.parentProperty().addListener(parentListener);
    }

    void stop() {
        node.parentProperty().removeListener(parentListener);
        // The current parent holds the visibility listener until it is removed here.
        Parent parent = node.getParent();
        // A node without a parent has no visibility listener to remove.
        if (parent != null) {
            parent.visibleProperty().removeListener(visibilityListener);
        }
    }

    static class Builder {

        private Node node;
        private Runnable onShow;
        private Runnable onHide;

        /**
         * None of the builder values are checked; build() passes them on as they are.
         */
        Builder forNode(Node node) {
            this.node = node;
            return this;
        }

        Builder onShow(Runnable onShow) {
            this.onShow = onShow;
            return this;
        }

        Builder onHide(Runnable onHide) {
            this.onHide = onHide;
            return this;
        }

        ParentVisibilityTracker build() {
            return new ParentVisibilityTracker(this);
        }
    }

    private static class VisibilityListener implements ChangeListener<Boolean> {

        private final Runnable onShow;
        private final Runnable onHide;

        VisibilityListener(Runnable onShow, Runnable onHide) {
            this.onShow = onShow;
            this.onHide = onHide;
        }

        @Override
        public void changed(ObservableValue<? extends Boolean> observable,
                            Boolean oldValue, Boolean newValue) {
            // The callbacks are delayed and run on the JavaFX Application thread.
            Platform.runLater(() -> {
                // The value captured at the time of the change decides the callback, so true runs
                // onShow and false runs onHide, even if visibility has changed again before the
                // task runs.
                if (newValue) {
                    onShow.run();
                } else {
                    onHide.run();
                }
            });
        }
    }

    private class ParentListener implements ChangeListener<Parent> {

        @Override
        public void changed(ObservableValue<? extends Parent> observable,
                            Parent oldValue, Parent newValue) {
            // The listener is moved, not added again, so no more than one parent at a time reports
            // visibility to this tracker.
            if (oldValue != null) {
                oldValue.visibleProperty().removeListener(visibilityListener);
            }
            if (newValue != null) {
                newValue.visibleProperty().addListener(visibilityListener);
            }
        }
    }
}
