package com.teamdev.jxbrowser.ui.internal;

import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;

/**
 * Builds points and rectangles from the toolkits' fractional coordinates, and converts them
 * between logical and device pixels. Each coordinate is rounded to the nearest pixel.
 */
public final class Geometry {

    private Geometry() {
    }

    public static Point newPoint(double x, double y) {
        return Point.of(round(x), round(y));
    }

    public static Rect newRect(double x, double y, double width, double height) {
        return Rect.of(round(x), round(y), round(width), round(height));
    }

    /**
     * Converts device pixels to logical ones: divides by the scale factor.
     */
    public static Point scaleDown(Point point, double scaleFactor) {
        return scale(point, 1 / scaleFactor);
    }

    public static Rect scaleDown(Rect rect, double scaleFactor) {
        return scale(rect, 1 / scaleFactor);
    }

    /**
     * Converts logical pixels to device ones: multiplies by the scale factor.
     */
    public static Point scaleUp(Point point, double scaleFactor) {
        return scale(point, scaleFactor);
    }

    public static Rect scaleUp(Rect rect, double scaleFactor) {
        return scale(rect, scaleFactor);
    }

    private static Point scale(Point point, double factor) {
        return newPoint(point.x() * factor, point.y() * factor);
    }

    private static Rect scale(Rect rect, double factor) {
        return newRect(rect.origin().x() * factor, rect.origin().y() * factor,
                rect.size().width() * factor, rect.size().height() * factor);
    }

    private static int round(double value) {
        return (int) Math.round(value);
    }
}
