/*
 * Checks the hardware-accelerated view on X11 by pairing an engine in that mode with the stub
 * engine and showing the view in a titled frame. The native id the stub receives must equal the
 * canvas window id that xwininfo lists under that title. The test then follows resize and focus,
 * and finally checks that closing the browser removes the canvas from the window tree.
 */
package com.teamdev.jxbrowser.view.swing;

import static com.teamdev.jxbrowser.view.swing.TestWindow.act;
import static com.teamdev.jxbrowser.view.swing.TestWindow.await;
import static com.teamdev.jxbrowser.view.swing.TestWindow.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.BrowserState;
import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;

import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import org.junit.jupiter.api.Test;

/**
 * The windowed widget of Linux: the engine draws into the X window of a heavyweight component.
 */
class HardwareAcceleratedTest {

    private static final String TITLE = "Hardware accelerated view";
    /**
     * xwininfo prints window names in quotes, so the quotes are part of the pattern.
     */
    private static final String CANVAS = "\"sun-awt-X11-XCanvasPeer\"";

    @Test
    void widgetAttachesToTheWindowOfItsHeavyweightComponent() {
        try (Engine engine = Engine.newInstance(RenderingMode.HARDWARE_ACCELERATED)) {
            BrowserImpl browser = (BrowserImpl) engine.newBrowser();
            StubEngine stub = StubEngine.last();
            BrowserView view = onEdt(() -> BrowserView.newInstance(browser));
            JFrame frame = onEdt(() -> new JFrame(TITLE));
            act(() -> {
                frame.add(view);
                frame.setSize(400, 300);
                frame.setVisible(true);
            });
            BrowserState state = stub.state(browser.id());
            // The native id is read only after the stub reports the view shown with a nonzero
            // width.
            await(() -> state.shown && state.boundsInWindow.getSize().getWidth() > 0);

            assertEquals(canvasWindowId(TITLE), state.nativeId);

            act(() -> frame.setSize(500, 300));
            await(() -> state.boundsInWindow.getSize().getWidth() == onEdt(view::getWidth));
            // Focus is requested only once the frame is focused, and the stub must then see the
            // view focused.
            await(() -> onEdt(frame::isFocused));
            act(view::requestFocus);
            await(() -> state.focused);

            browser.close();
            // Closing the browser must empty the view and remove the canvas's X window.
            await(() -> onEdt(view::getComponentCount) == 0);
            await(() -> !windowTree(TITLE).contains(CANVAS));
        } finally {
            // Disposes every window even when the test fails, so no frame is left over for later
            // tests.
            act(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        }
    }

    /**
     * Returns the id that {@code xwininfo} reports for the canvas's window in the window with the
     * title.
     */
    private static long canvasWindowId(String title) {
        String tree = windowTree(title);
        // Matches a hex id directly before the quoted canvas name; the whole tree becomes the
        // assertion message when no match is found.
        Matcher id = Pattern.compile("0x([0-9a-f]+) " + CANVAS).matcher(tree);
        assertTrue(id.find(), tree);
        return Long.parseLong(id.group(1), 16);
    }

    /**
     * Returns what {@code xwininfo} reports of the windows in the window with the title.
     */
    private static String windowTree(String title) {
        try {
            Process xwininfo = new ProcessBuilder("xwininfo", "-tree", "-name", title).start();
            // Reads the output to its end in the platform default charset, without checking the
            // exit code.
            return new String(xwininfo.getInputStream().readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
