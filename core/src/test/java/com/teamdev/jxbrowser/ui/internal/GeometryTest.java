/*
 * Checks the geometry and key helpers. Fractional coordinates are rounded to whole pixels, and
 * rectangles and points are scaled between logical and device pixels by a factor. A letter key
 * pressed with control and option together is recognised as a Mac access key.
 */
package com.teamdev.jxbrowser.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.KeyModifiers;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;

import org.junit.jupiter.api.Test;

class GeometryTest {

    @Test
    void fractionalCoordinatesRoundToNearestPixel() {
        // Halves round up and other fractions go to the nearest whole pixel: 20.5 gives 21, 7.5
        // gives 8, 200.6 gives 201 and -3.4 gives -3.
        assertEquals(Rect.of(10, 21, 300, 201), Geometry.newRect(10.4, 20.5, 300.2, 200.6));
        assertEquals(Point.of(-3, 8), Geometry.newPoint(-3.4, 7.5));
    }

    @Test
    void scalingConvertsBetweenLogicalAndDevicePixels() {
        Rect device = Rect.of(101, 50, 801, 600);

        // Each coordinate is divided by 1.5 and rounded: 101 / 1.5 = 67.3 gives 67, 50 / 1.5 =
        // 33.3 gives 33, 801 / 1.5 = 534 and 600 / 1.5 = 400.
        assertEquals(Rect.of(67, 33, 534, 400), Geometry.scaleDown(device, 1.5));
        assertEquals(Rect.of(202, 100, 1602, 1200), Geometry.scaleUp(device, 2));
        // Points round the same way: 5 / 2 = 2.5 gives 3, and 5 × 1.5 = 7.5 gives 8 on the next
        // line.
        assertEquals(Point.of(5, 3), Geometry.scaleDown(Point.of(10, 5), 2));
        assertEquals(Point.of(15, 8), Geometry.scaleUp(Point.of(10, 5), 1.5));
    }

    @Test
    void macAccessKeyIsLetterWithControlAndOption() {
        KeyModifiers controlOption = KeyModifiers.newBuilder().controlDown(true).altDown(true).build();

        // F with control and option is an access key. The digit 9 with the same modifiers is not,
        // since it is not a letter, and F with control alone is not either.
        assertTrue(KeyEvents.isMacAccessKey(KeyCode.KEY_CODE_F, controlOption));
        assertFalse(KeyEvents.isMacAccessKey(KeyCode.KEY_CODE_9, controlOption));
        assertFalse(KeyEvents.isMacAccessKey(KeyCode.KEY_CODE_F,
                KeyModifiers.newBuilder().controlDown(true).build()));
        assertEquals('f', KeyCodes.toAlphabeticChar(KeyCode.KEY_CODE_F));
        // A key with no letter maps to 0.
        assertEquals(0, KeyCodes.toAlphabeticChar(KeyCode.KEY_CODE_RETURN));
    }
}
