/*
 * Finds and wraps the Swing JFXPanel whose scene belongs to a given JavaFX window, and answers
 * questions about that panel's Swing window. findFor walks the component tree of each AWT window
 * depth-first and wraps the first matching panel. The wrapper then converts points, reports insets
 * and gives the Swing window from the panel's Swing ancestry.
 */
package com.teamdev.jxbrowser.view.javafx.internal.window;

import com.teamdev.jxbrowser.ui.Point;

import java.awt.Component;
import java.awt.Container;
import java.util.Optional;

import javax.swing.SwingUtilities;

import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * A {@link JFXPanel}: a JavaFX scene shown in a Swing window.
 */
public final class FxPanel {

    private final JFXPanel panel;

    private FxPanel(JFXPanel panel) {
        this.panel = panel;
    }

    /**
     * Returns the panel that shows the window's scene, if the window is shown in one.
     */
    public static Optional<FxPanel> findFor(Window window) {
        // Stage and PopupWindow windows are never searched for, which skips walking every Swing
        // component tree for them.
        if (window instanceof Stage || window instanceof PopupWindow) {
            return Optional.empty();
        }
        for (java.awt.Window awtWindow : java.awt.Window.getWindows()) {
            JFXPanel panel = find(awtWindow, window);
            if (panel != null) {
                return Optional.of(new FxPanel(panel));
            }
        }
        return Optional.empty();
    }

    /**
     * Returns null when nothing in the tree matches. A JFXPanel that does not match is not
     * searched inside.
     */
    private static JFXPanel find(Container container, Window window) {
        for (Component component : container.getComponents()) {
            if (component instanceof JFXPanel) {
                Scene scene = ((JFXPanel) component).getScene();
                if (scene != null && scene.getWindow() == window) {
                    return (JFXPanel) component;
                }
            } else if (component instanceof Container) {
                JFXPanel panel = find((Container) component, window);
                if (panel != null) {
                    return panel;
                }
            }
        }
        return null;
    }

    /**
     * Converts a point in the panel to the client area of its Swing window.
     */
    public Point toAwtCoordinates(Point point) {
        // convertPoint gives the point relative to the window's outer corner, so the window's
        // insets are subtracted. For example, a point that converts to 18,50 in a window with left
        // inset 8 and top inset 30 becomes 10,20.
        java.awt.Window window = awtWindow();
        java.awt.Point result = SwingUtilities.convertPoint(panel, point.x(), point.y(), window);
        java.awt.Insets insets = window.getInsets();
        return Point.of(result.x - insets.left, result.y - insets.top);
    }

    public Insets insets() {
        java.awt.Insets insets = panel.getInsets();
        return new Insets(insets.top, insets.right, insets.bottom, insets.left);
    }

    /**
     * Package-private for use by NativeAwareWindow to get the native handle. SwingUtilities
     * returns null here when the panel is not inside a window.
     */
    java.awt.Window awtWindow() {
        return SwingUtilities.getWindowAncestor(panel);
    }
}
