/*
 * Checks the Swing view against engine messages driven through TestWindow. Input comes from
 * window.robot; messages posted or asked through window.stub stand for the engine's side. What the
 * browser received is read from window.state(). Swing is touched through act and onEdt, and
 * asynchronous results are polled with await.
 */
package com.teamdev.jxbrowser.view.swing;

import static com.teamdev.jxbrowser.view.swing.TestWindow.act;
import static com.teamdev.jxbrowser.view.swing.TestWindow.await;
import static com.teamdev.jxbrowser.view.swing.TestWindow.onEdt;
import static com.teamdev.jxbrowser.view.swing.TestWindow.pixel;
import static java.awt.event.KeyEvent.VK_A;
import static java.awt.event.KeyEvent.VK_B;
import static java.awt.event.KeyEvent.VK_COMMA;
import static java.awt.event.KeyEvent.VK_DELETE;
import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_SHIFT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.TooltipChanged;
import com.teamdev.jxbrowser.internal.rpc.MemoryId;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.MouseButton;
import com.teamdev.jxbrowser.ui.internal.rpc.Cursor;
import com.teamdev.jxbrowser.ui.internal.rpc.Point;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;
import com.teamdev.jxbrowser.ui.internal.rpc.Size;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import org.junit.jupiter.api.Test;

class BrowserViewTest {

    /**
     * ARGB values compared with the pixels read from the widget with pixel().
     */
    private static final int GREEN = 0xFF2E7D32;
    private static final int BLUE = 0xFF1565C0;

    @Test
    void showsEngineFrameAndItsNewBoundsAfterResize() throws Exception {
        try (TestWindow window = new TestWindow()) {
            // Waits for the first frame before changing anything, so the later BLUE can only come
            // from a frame painted after the change.
            await(() -> pixel(window.widget(), 150, 100) == GREEN);

            window.state().color = BLUE;
            act(() -> {
                window.view.setPreferredSize(new Dimension(400, 250));
                window.frame.pack();
            });

            // (350, 200) lies inside the view only after the resize to 400x250, so BLUE there
            // means a frame was painted at the new size.
            await(() -> window.state().boundsInWindow.getSize().getWidth() == 400
                    && pixel(window.widget(), 350, 200) == BLUE);
            java.awt.Point onScreen = onEdt(() -> window.widget().getLocationOnScreen());
            // Screen bounds must be the widget's location on screen combined with its new size.
            assertEquals(rect(onScreen.x, onScreen.y, 400, 250), window.state().boundsInScreen);
        }
    }

    @Test
    void passesInputFocusVisibilityAndEnabledStateToBrowser() throws Exception {
        try (TestWindow window = new TestWindow()) {
            // The press at (30, 40) also focuses the view, which is why the wait for focus
            // follows.
            window.click(window.widget(), 30, 40);
            await(() -> window.state().focused);
            window.robot.mouseWheel(2);
            type(window, VK_A);
            // The single key release is the last of these events, so once it arrives the earlier
            // ones are in window.state().input.
            await(() -> received(window, InputEvent::getKeyReleased).size() == 1);

            assertEquals(Point.newBuilder().setX(30).setY(40).build(),
                         received(window, InputEvent::getMousePressed).get(0).getLocation());
            assertEquals(MouseButton.PRIMARY,
                         received(window, InputEvent::getMouseReleased).get(0).getButton());
            // Two wheel notches away from the user are expected to arrive with a negative vertical
            // delta.
            assertTrue(received(window, InputEvent::getMouseWheel).get(0).getDeltaY() < 0);
            assertEquals(KeyCode.KEY_CODE_A,
                         received(window, InputEvent::getKeyPressed).get(0).getKeyCode());
            assertEquals('a', received(window, InputEvent::getKeyTyped).get(0).getKeyChar());

            // Focus moved to the component before the view and back must unfocus and then focus
            // the browser.
            act(window.before::requestFocusInWindow);
            await(() -> !window.state().focused);
            act(window.view::requestFocus);
            await(() -> window.state().focused);
            act(() -> window.view.setVisible(false));
            await(() -> !window.state().shown);
            act(() -> {
                window.view.setVisible(true);
                // The view is disabled while hidden, so what follows checks that a shown but
                // disabled view forwards no input.
                window.view.setEnabled(false);
            });
            await(() -> window.state().shown);
            int received = window.state().input.size();
            window.click(window.widget(), 30, 40);
            type(window, VK_B);
            // An empty act flushes the event queue, so input still pending is counted before the
            // comparison.
            act(() -> { });
            assertEquals(received, window.state().input.size());
        }
    }

    @Test
    void showsCursorAndTooltipAndPassesFocusOnWhenDoneTabbing() throws Exception {
        try (TestWindow window = new TestWindow()) {
            JComponent widget = window.widget();
            // Posted as engine messages; the widget applies them later on the event thread, which
            // is why await polls for them.
            window.stub.post(CursorChanged.newBuilder().setBrowserId(window.browser.id())
                    .setCursor(Cursor.newBuilder().setType(Cursor.Type.HAND)).build());
            window.stub.post(TooltipChanged.newBuilder().setBrowserId(window.browser.id())
                    .setTooltipText("Open the link").build());
            await(() -> onEdt(() -> widget.getCursor().getType()) == java.awt.Cursor.HAND_CURSOR
                    && "Open the link".equals(onEdt(widget::getToolTipText)));
            // A tooltip with no text must clear the Swing tooltip to null, not set it to an empty
            // string.
            window.stub.post(TooltipChanged.newBuilder().setBrowserId(window.browser.id()).build());
            await(() -> onEdt(widget::getToolTipText) == null);

            // Forward must move the focus to window.after, backward to window.before; focus is
            // given back to the widget before each case.
            for (boolean forward : new boolean[]{true, false}) {
                act(widget::requestFocusInWindow);
                await(() -> onEdt(widget::isFocusOwner));
                window.stub.post(DoneTabbing.newBuilder().setBrowserId(window.browser.id())
                        .setForward(forward).build());
                await(() -> onEdt((forward ? window.after : window.before)::isFocusOwner));
            }
        }
    }

    @Test
    void removesWidgetAndDefaultCallbacksWhenBrowserCloses() throws Exception {
        try (TestWindow window = new TestWindow()) {
            // Alert is one of the callbacks the view subscribes to for the browser.
            assertTrue(window.stub.isSubscribed(Alert.getDefaultInstance(), window.browser.id()));

            window.browser.close();

            // Closing must remove the widget and drop the Alert and Paint subscriptions for the
            // browser.
            await(() -> window.widget() == null
                    && !window.stub.isSubscribed(Alert.getDefaultInstance(), window.browser.id())
                    && !window.stub.isSubscribed(Paint.getDefaultInstance(), window.browser.id()));
        }
    }

    @Test
    void showsWebDialogAtItsBoundsUntilItCloses() throws Exception {
        try (TestWindow window = new TestWindow()) {
            WebDialogId dialog = window.stub.widgets().createDialog(window.browser.id(),
                                                                    rect(10, 20, 120, 60));
            // The dialog becomes the widget's first child at the engine's bounds; (60, 30) lies
            // inside it.
            await(() -> new Rectangle(10, 20, 120, 60).equals(dialogBounds(window))
                    && pixel(window.widget().getComponent(0), 60, 30) == GREEN);

            window.stub.widgets().moveDialog(dialog, rect(30, 40, 100, 50));
            await(() -> new Rectangle(30, 40, 100, 50).equals(dialogBounds(window)));
            window.stub.widgets().closeDialog(dialog);
            await(() -> dialogBounds(window) == null);
        }
    }

    /**
     * Only the dirty rectangle of a frame is drawn, and a frame whose dirty rectangle leaves the
     * view is dropped.
     */
    @Test
    void drawsOnlyDirtyRectOfFrameInsideView() throws Exception {
        try (TestWindow window = new TestWindow()) {
            await(() -> pixel(window.widget(), 150, 100) == GREEN);
            // The name matches the MemoryId that paint() sends, and the file lives in
            // java.io.tmpdir, where the view reads frames.
            Path frame = Paths.get(System.getProperty("java.io.tmpdir"), "swing-view-test-frame");
            // 300 * 200 * 4 = 240000 bytes: one 300x200 frame with 4 bytes per pixel.
            ByteBuffer pixels = ByteBuffer.allocate(300 * 200 * 4);
            while (pixels.hasRemaining()) {
                // putInt writes big-endian bytes C0 65 15 FF. Read back as little-endian ints,
                // they give 0xFF1565C0, which is BLUE.
                pixels.putInt(0xC06515FF);
            }
            Files.write(frame, pixels.array());
            try {
                // Covers x and y from 10 to 29, so (15, 15) must turn BLUE while (35, 15) stays
                // GREEN.
                paint(window, rect(10, 10, 20, 20));
                // Spans x from 290 to 309 in a 300-wide view; (295, 5) is expected to stay GREEN.
                paint(window, rect(290, 0, 20, 20));
            } finally {
                // Deleted even when a paint fails, so no frame file is left in the temporary
                // directory.
                Files.delete(frame);
            }
            assertEquals(BLUE, pixel(window.widget(), 15, 15));
            assertEquals(GREEN, pixel(window.widget(), 35, 15));
            assertEquals(GREEN, pixel(window.widget(), 295, 5));
        }
    }

    /**
     * AWT's own key codes map to the engine's; a typed key carries the code of its press; Shift
     * turns the wheel sideways; a drag names the button held.
     */
    @Test
    void mapsAwtInputToEngineInput() throws Exception {
        try (TestWindow window = new TestWindow()) {
            window.click(window.widget(), 30, 40);
            await(() -> window.state().focused);
            // Enter, comma and Delete, followed by Shift below, give the four releases that the
            // await expects.
            type(window, VK_ENTER, VK_COMMA, VK_DELETE);
            // The wheel turns while Shift is held, so it is expected as horizontal scrolling with
            // the Shift modifier set.
            window.robot.keyPress(VK_SHIFT);
            window.robot.mouseWheel(1);
            window.robot.keyRelease(VK_SHIFT);
            // A right-button press, a move of 20 pixels on each axis and a release make a drag
            // that must name the secondary button.
            window.robot.mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
            java.awt.Point mouse = java.awt.MouseInfo.getPointerInfo().getLocation();
            window.robot.mouseMove(mouse.x + 20, mouse.y + 20);
            window.robot.mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
            await(() -> received(window, InputEvent::getMouseDragged).size() > 0
                    && received(window, InputEvent::getKeyReleased).size() == 4);

            assertEquals(List.of(KeyCode.KEY_CODE_RETURN, KeyCode.KEY_CODE_OEM_COMMA,
                                 KeyCode.KEY_CODE_DELETE, KeyCode.KEY_CODE_SHIFT),
                         received(window, InputEvent::getKeyReleased).stream()
                                 .map(e -> e.getKeyCode()).collect(Collectors.toList()));
            assertTrue(received(window, InputEvent::getKeyTyped).stream().anyMatch(
                    e -> e.getKeyChar() == ',' && e.getKeyCode() == KeyCode.KEY_CODE_OEM_COMMA));
            com.teamdev.jxbrowser.ui.internal.rpc.MouseWheel wheel =
                    received(window, InputEvent::getMouseWheel).get(0);
            assertTrue(wheel.getDeltaX() < 0 && wheel.getDeltaY() == 0);
            assertTrue(wheel.getKeyModifiers().getShiftDown());
            assertEquals(MouseButton.SECONDARY,
                         received(window, InputEvent::getMouseDragged).get(0).getButton());
        }
    }

    private static void type(TestWindow window, int... keys) {
        for (int key : keys) {
            window.robot.keyPress(key);
            window.robot.keyRelease(key);
        }
        // Waits until the robot's events have been dispatched before the caller checks anything.
        window.robot.waitForIdle();
    }

    private static void paint(TestWindow window, Rect dirtyRect) {
        // Asks the view to paint a 300x200 frame at scale 1 from the test frame file, redrawing
        // only dirtyRect.
        window.stub.ask(Paint.newBuilder()
                .setTarget(window.browser.id())
                .setRequest(Paint.Request.newBuilder().setPaintRequest(PaintRequest.newBuilder()
                        .setViewSize(Size.newBuilder().setWidth(300).setHeight(200))
                        .setDirtyRect(dirtyRect)
                        .setScaleFactor(1)
                        .setMemoryId(MemoryId.newBuilder().setValue("swing-view-test-frame"))))
                .build());
    }

    private static Rectangle dialogBounds(TestWindow window) {
        JComponent widget = window.widget();
        // Read on the event thread; null when the widget has no child, that is, no dialog is
        // shown.
        return onEdt(() -> widget.getComponentCount() == 0 ? null
                : widget.getComponent(0).getBounds());
    }

    /**
     * Returns the input events of the type that the browser has received.
     */
    private static <E> List<E> received(TestWindow window, Function<InputEvent, E> type) {
        // A protobuf oneof getter returns the default instance for events of another kind, so
        // dropping defaults keeps only events of the requested kind. For example, a mouse press
        // mapped with getKeyReleased equals the default and is filtered out.
        return window.state().input.stream()
                     .map(type)
                     .filter(e -> !e.equals(type.apply(InputEvent.getDefaultInstance())))
                     .collect(Collectors.toList());
    }

    static Rect rect(int x, int y, int width, int height) {
        // Builds the engine's Rect with origin (x, y) and size width x height.
        return Rect.newBuilder()
                   .setOrigin(Point.newBuilder().setX(x).setY(y))
                   .setSize(Size.newBuilder().setWidth(width).setHeight(height))
                   .build();
    }
}
