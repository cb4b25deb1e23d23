/*
 * Finds a native identifier for a JavaFX window by briefly showing an invisible tooltip over it
 * and asking native code which window occupies exactly the tooltip's bounds. The beacon's size is
 * random, and its origin is random except on Windows, where it is fixed at (0, 0). The tooltip
 * stays on screen only for the duration of the lookup. On Linux the bounds are multiplied by
 * GDK_SCALE first. A native result of zero becomes an empty Optional.
 */
package com.teamdev.jxbrowser.view.javafx.internal.window;

import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.control.Tooltip;
import javafx.stage.PopupWindow;
import javafx.stage.Screen;
import javafx.stage.Window;

import static com.teamdev.jxbrowser.logging.Logger.debug;
import static com.teamdev.jxbrowser.os.Environment.isLinux;
import static com.teamdev.jxbrowser.os.Environment.isMac;
import static com.teamdev.jxbrowser.os.Environment.isWindows;
import static java.lang.System.getenv;
import static javafx.geometry.Point2D.ZERO;

final class BeaconWindow {

    /**
     * Origin offsets are drawn from 0 to MAX_ORIGIN - 1, and each side from MIN_SIZE to MAX_SIZE -
     * 1.
     */
    private static final int MAX_ORIGIN = 100;
    private static final int MIN_SIZE = 50;
    private static final int MAX_SIZE = 100;
    private static final String GDK_SCALE = "GDK_SCALE";

    private BeaconWindow() {
    }

    /**
     * Shows a transparent beacon window with random position and size over the given owner,
     * then locates a window by the beacon bounds and returns its ID if found.
     */
    static Optional<Long> findOwnerId(Window owner) {
        Rectangle2D bounds = generateBounds();
        Tooltip tooltip = createTooltip(bounds);
        // The beacon must be on screen while the native lookup runs, so it is shown first and
        // hidden only after the result is back.
        tooltip.show(owner, bounds.getMinX(), bounds.getMinY());
        Optional<Long> ownerId = findOwnerId(bounds);
        tooltip.hide();
        return ownerId;
    }

    /**
     * On Linux the bounds are multiplied by the GDK_SCALE value before the lookup.
     */
    private static Optional<Long> findOwnerId(Rectangle2D bounds) {
        if (isLinux()) {
            int gdkScale = gdkScale();
            // Example: bounds (10, 20, 60, 70) with GDK_SCALE 2 become (20, 40, 120, 140).
            bounds = new Rectangle2D(
                    bounds.getMinX() * gdkScale, bounds.getMinY() * gdkScale,
                    bounds.getWidth() * gdkScale, bounds.getHeight() * gdkScale);
        }
        long ownerId = findOwnerByBounds(
                (int) bounds.getMinX(), (int) bounds.getMinY(),
                (int) bounds.getWidth(), (int) bounds.getHeight());
        // A native result of 0 means no window matched.
        return ownerId == 0 ? Optional.empty() : Optional.of(ownerId);
    }

    private static Tooltip createTooltip(Rectangle2D bounds) {
        Tooltip tooltip = new Tooltip();
        // Zero opacity keeps the beacon invisible while its window is still shown.
        tooltip.setOpacity(0D);
        // The default tooltip style classes are removed, here and on the scene root, so tooltip
        // styling does not apply to the beacon.
        tooltip.getStyleClass().clear();

        // Pinning minimum, maximum, preferred and current size makes the window match the
        // generated bounds, which the bounds-based lookup depends on.
        tooltip.setMinSize(bounds.getWidth(), bounds.getHeight());
        tooltip.setMaxSize(bounds.getWidth(), bounds.getHeight());
        tooltip.setPrefSize(bounds.getWidth(), bounds.getHeight());
        tooltip.setWidth(bounds.getWidth());
        tooltip.setHeight(bounds.getHeight());

        Parent root = tooltip.getScene().getRoot();
        root.getStyleClass().clear();

        // Anchoring at the window's top-left makes the show() coordinates the window's own corner,
        // matching the bounds origin.
        tooltip.setAnchorLocation(PopupWindow.AnchorLocation.WINDOW_TOP_LEFT);

        return tooltip;
    }

    private static Rectangle2D generateBounds() {
        Point2D origin = generateOrigin();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // nextInt(50) yields 0 to 49, so each side is 50 to 99; for example, a draw of 12 gives a
        // width of 62.
        int width = MIN_SIZE + random.nextInt(MAX_SIZE - MIN_SIZE);
        int height = MIN_SIZE + random.nextInt(MAX_SIZE - MIN_SIZE);
        return new Rectangle2D(origin.getX(), origin.getY(), width, height);
    }

    private static Point2D generateOrigin() {
        Point2D result;
        if (isWindows()) {
            result = ZERO;
        } else {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            if (isMac()) {
                // Random origin relative to the top-left corner of the primary screen.
                Rectangle2D screenBounds = Screen.getPrimary().getVisualBounds();
                int screenX = (int) screenBounds.getMinX();
                int screenY = (int) screenBounds.getMinY();
                int x = screenX + random.nextInt(MAX_ORIGIN);
                int y = screenY + random.nextInt(MAX_ORIGIN);
                result = new Point2D(x, y);
            } else {
                // Random non-negative origin.
                result = new Point2D(random.nextInt(MAX_ORIGIN), random.nextInt(MAX_ORIGIN));
            }
        }
        return result;
    }

    private static native long findOwnerByBounds(int x, int y, int width, int height);

    private static int gdkScale() {
        String gdkScale = getenv(GDK_SCALE);
        if (gdkScale != null) {
            try {
                // Only whole numbers parse; a value such as "1.5", like an unset variable, falls
                // back to a scale of 1.
                return Integer.parseInt(gdkScale);
            } catch (NumberFormatException ignored) {
                debug("Failed to parse " + GDK_SCALE);
                return 1;
            }
        } else {
            return 1;
        }
    }
}
