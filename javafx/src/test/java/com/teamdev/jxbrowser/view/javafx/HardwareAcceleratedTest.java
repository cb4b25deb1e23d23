package com.teamdev.jxbrowser.view.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.teamdev.jxbrowser.engine.RenderingMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The windowed widget of Linux: the engine draws into the stage's own X window.
 */
class HardwareAcceleratedTest extends FxTest {

    private static final String TITLE = "Hardware accelerated view";

    @Test
    void widgetAttachesToTheStageWindowAndFollowsIt() {
        open(RenderingMode.HARDWARE_ACCELERATED, view -> view);
        fx(() -> stage.setTitle(TITLE));
        await(() -> state().shown && state().boundsInWindow.getSize().getWidth() == 400);

        assertEquals(windowId(TITLE), state().nativeId);

        fx(() -> stage.setWidth(500));
        await(() -> state().boundsInWindow.getSize().getWidth() == 500);
        fx(view::requestFocus);
        await(() -> state().focused);
        // Each hide and show runs later: the second show comes while the first attach is pending.
        // The empty task after them lets them and the attach callbacks run before the minimize.
        fx(() -> {
            view.setVisible(false);
            view.setVisible(true);
            view.setVisible(false);
            view.setVisible(true);
        });
        fx(() -> null);
        fx(() -> stage.setIconified(true));
        await(() -> state().minimized && !state().shown);
        // A minimized widget no longer follows the view's size.
        fx(() -> stage.setWidth(550));
        await(() -> fx(() -> view.getWidth()) == 550);
        assertNotEquals(550, state().boundsInWindow.getSize().getWidth());
        fx(() -> stage.setIconified(false));
        await(() -> !state().minimized && state().shown);
        fx(stage::hide);
        await(() -> !state().shown && state().nativeId == 0);
        fx(stage::show);
        await(() -> state().shown && state().nativeId != 0);
        assertEquals(windowId(TITLE), state().nativeId);

        browser.close();
        await(() -> fx(() -> view.getChildren().isEmpty()));
    }

    /**
     * Returns the id that {@code xwininfo} reports for the window with the title.
     */
    static long windowId(String title) {
        String output = xwininfo("-name", title);
        Matcher id = Pattern.compile("Window id: 0x([0-9a-f]+)").matcher(output);
        assertEquals(true, id.find(), output);
        return Long.parseLong(id.group(1), 16);
    }
}
