package com.teamdev.jxbrowser.internal;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.Objects;

/**
 * A display that a view is shown on.
 */
public final class Display {

    private final String id;
    private final double scaleFactor;

    public Display(String id, double scaleFactor) {
        this.id = id;
        this.scaleFactor = scaleFactor;
    }

    /**
     * Returns the primary display of the desktop, or a display of scale 1 without a desktop.
     */
    public static Display primaryDisplay() {
        if (GraphicsEnvironment.isHeadless()) {
            return new Display("", 1.0);
        }
        GraphicsDevice device =
                GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return new Display(device.getIDstring(),
                device.getDefaultConfiguration().getDefaultTransform().getScaleX());
    }

    public String id() {
        return id;
    }

    /**
     * Returns how many device pixels a logical pixel takes.
     */
    public double scaleFactor() {
        return scaleFactor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Display)) {
            return false;
        }
        Display other = (Display) o;
        return id.equals(other.id) && scaleFactor == other.scaleFactor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, scaleFactor);
    }
}
