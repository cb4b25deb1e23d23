/*
 * Decides, by OS and Java version, whether JavaFX itself scales output for a given device scale
 * factor. Only Windows with Java 8 depends on the factor, compared against the glass.win.minHiDPI
 * system property or 1.5 when it is unset or unparsable.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.deps.com.google.common.math.DoubleMath;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.os.Environment;

/**
 * Utility class for the HiDPI support.
 */
public final class HiDpi {

    private final static double EPSILON = 0.00001d;

    /**
     * The default value of the "glass.win.minHiDPI" threshold.
     */
    private final static float MIN_DPI_THRESHOLD = 1.5f;

    /**
     * Tells whether the platform itself scales the rendering for the given device scale factor.
     */
    public static boolean isPlatformDpiAware(double deviceScaleFactor) {
        if (Environment.isLinux()) {
            return false;
        } else if (Environment.isMac()) {
            return true;
        } else if (Environment.isWindows() && Environment.isJre8()) {
            // Compared with tolerance EPSILON, so with the default threshold a factor of 1.5
            // counts as platform scaled while 1.25 does not.
            return DoubleMath.fuzzyCompare(deviceScaleFactor, minHiDpiThreshold(), EPSILON) >= 0;
        }
        // Any other case, such as Windows on a later Java, reports true.
        return true;
    }

    private HiDpi() {}

    private static float minHiDpiThreshold() {
        // The threshold applies only to Java 8 on Windows, the one case in which
        // isPlatformDpiAware calls this method.
        Preconditions.checkState(Environment.isJre8() && Environment.isWindows());
        String threshold = System.getProperty("glass.win.minHiDPI");
        if (threshold != null) {
            try {
                return Float.parseFloat(threshold);
            } catch (NumberFormatException ignored) {
                // An unparsable value falls back to the default threshold instead of failing.
                Logger.trace("Couldn't read value of glass.win.minHiDPI.");
                return MIN_DPI_THRESHOLD;
            }
        }
        return MIN_DPI_THRESHOLD;
    }
}
