package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.ui.Rect;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds where a component is in its window and on the screen.
 */
public final class ComponentLocator {

    private ComponentLocator() {
    }

    /**
     * Returns the location of the component in the content area of its window.
     */
    public static Point locationInWindow(Component component) {
        Window window = SwingUtilities.getWindowAncestor(component);
        Point location = SwingUtilities.convertPoint(component, 0, 0, window);
        if (window != null) {
            Insets insets = window.getInsets();
            location.translate(-insets.left, -insets.top);
        }
        return location;
    }

    static Rect boundsInWindow(Component component) {
        Point location = locationInWindow(component);
        return Rect.of(location.x, location.y, component.getWidth(), component.getHeight());
    }

    /**
     * Needs a component that is showing.
     */
    static Rect boundsOnScreen(Component component) {
        Point location = component.getLocationOnScreen();
        return Rect.of(location.x, location.y, component.getWidth(), component.getHeight());
    }
}
