package com.teamdev.jxbrowser.view.swing.internal;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.function.Consumer;

/**
 * Follows the changes of a component that a browser's widget needs to know.
 */
final class ComponentEvents {

    private ComponentEvents() {
    }

    /**
     * Runs {@code update} when the component's bounds in its window or on the screen change.
     */
    static void onBoundsChanged(Component component, Runnable update) {
        component.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                update.run();
            }

            @Override
            public void componentMoved(ComponentEvent e) {
                update.run();
            }
        });
        component.addHierarchyBoundsListener(new HierarchyBoundsAdapter() {
            @Override
            public void ancestorMoved(HierarchyEvent e) {
                update.run();
            }
        });
    }

    /**
     * Passes to {@code focused} whether the component has gained or lost the focus.
     */
    static void onFocusChanged(Component component, Consumer<Boolean> focused) {
        component.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                focused.accept(true);
            }

            @Override
            public void focusLost(FocusEvent e) {
                focused.accept(false);
            }
        });
    }

    /**
     * Passes to {@code showing} whether the component has started or stopped showing.
     *
     * @return the listener, to remove
     */
    static HierarchyListener onShowingChanged(Component component, Consumer<Boolean> showing) {
        HierarchyListener listener = e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                showing.accept(component.isShowing());
            }
        };
        component.addHierarchyListener(listener);
        return listener;
    }
}
