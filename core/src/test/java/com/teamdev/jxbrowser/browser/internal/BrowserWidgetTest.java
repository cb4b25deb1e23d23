/*
 * Checks the browser's widget, which forwards view calls and input to the engine and carries
 * dialogs the engine creates. The first test makes each widget call and then reads the
 * BrowserState that StubEngine keeps for the browser's id. The second test creates a dialog from
 * the engine side and wraps it in a WebDialog when the widget reports it. It then checks that the
 * dialog's paint, bounds and close events arrive in order and that nothing arrives after closing.
 * Setup stores the engine, browser, widget and StubEngine.last() in fields, and teardown closes
 * the engine.
 */
package com.teamdev.jxbrowser.browser.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.BrowserState;
import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.callback.PaintDialogCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.WebDialogCreated;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.KeyModifiers;
import com.teamdev.jxbrowser.ui.MouseButton;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.event.KeyPressed;
import com.teamdev.jxbrowser.ui.event.MousePressed;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BrowserWidgetTest {

    private Engine engine;
    private BrowserImpl browser;
    private BrowserWidget widget;
    private StubEngine stub;

    @BeforeEach
    void start() {
        engine = Engine.newInstance(RenderingMode.OFF_SCREEN);
        browser = (BrowserImpl) engine.newBrowser();
        widget = browser.widget();
        stub = StubEngine.last();
    }

    @AfterEach
    void stop() {
        engine.close();
    }

    @Test
    void callsReachTheEngine() {
        // The state is fetched before the calls and read after them, so the asserts rely on it
        // being updated in place.
        BrowserState state = stub.state(browser.id());
        List<Boolean> attached = new CopyOnWriteArrayList<>();

        widget.show();
        widget.focus();
        // The first rectangle is the bounds in the window and the second the bounds on screen, as
        // the asserts below expect.
        widget.bounds(Rect.of(1, 2, 30, 40), Rect.of(11, 12, 30, 40));
        widget.displayId("display");
        // The asserts expect the attach with handle 42 to run its first runnable and the attach
        // with 0 to run its second, giving the list true, then false.
        widget.attach(42, () -> attached.add(true), () -> attached.add(false));
        widget.attach(0, () -> attached.add(true), () -> attached.add(false));
        widget.minimize();
        // Input is recorded in state.input in dispatch order: index 0 holds this key press and
        // index 1 the mouse press after it.
        widget.dispatch(KeyPressed.newBuilder(KeyCode.KEY_CODE_A).keyChar('a')
                .keyModifiers(KeyModifiers.newBuilder().shiftDown(true).build()).build());
        widget.dispatch(MousePressed.newBuilder(Point.of(3, 4)).button(MouseButton.PRIMARY)
                .clickCount(2).locationOnScreen(Point.of(13, 14)).build());
        // Drag and drop is disabled before the drag calls. The asserts still find both calls in
        // state.drags, so disabling changes isEnabled but does not stop the widget from forwarding
        // them.
        browser.dragAndDrop().disable();
        widget.dragEnter(DropMetadata.newBuilder().addMimeTypes("text/plain").build(),
                Point.of(5, 6), Point.of(15, 16));
        widget.drop(DropData.newBuilder().setText("dropped").build(), Point.of(5, 6),
                Point.of(15, 16));

        // All three flags must be set, one by each of show, focus and minimize.
        assertTrue(state.shown && state.focused && state.minimized);
        assertEquals(Rect.of(1, 2, 30, 40), state.boundsInWindow);
        assertEquals(Rect.of(11, 12, 30, 40), state.boundsInScreen);
        assertEquals("display", state.displayId);
        assertEquals(List.of(true, false), attached);
        assertEquals('a', state.input.get(0).getKeyPressed().getKeyChar());
        assertTrue(state.input.get(0).getKeyPressed().getKeyModifiers().getShiftDown());
        assertEquals(KeyCode.KEY_CODE_A, state.input.get(0).getKeyPressed().getKeyCode());
        assertEquals(2, state.input.get(1).getMousePressed().getClickCount());
        assertEquals(Point.of(13, 14), state.input.get(1).getMousePressed().getLocationOnScreen());
        assertFalse(browser.dragAndDrop().isEnabled());
        assertEquals("text/plain", state.drags.get(0).getMetadata().getMimeTypes(0));
        assertEquals("dropped", state.drags.get(1).getData().getText());
    }

    @Test
    void dialogGetsItsOwnEventsUntilClosed() throws Exception {
        // Blocking queues let the test wait, with a timeout, for events that may arrive after the
        // engine-side calls have returned.
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        BlockingQueue<PaintRequest> paints = new LinkedBlockingQueue<>();
        // The WebDialog is created inside the WebDialogCreated observer, before the test waits for
        // any paint or dialog event.
        widget.on(WebDialogCreated.class, created -> {
            WebDialog dialog = new WebDialog(browser, created.getWebDialogId());
            // Records each PaintRequest and answers with an empty response.
            dialog.set(PaintDialogCallback.class, params -> {
                paints.add(params.getPaintRequest());
                return PaintDialog.Response.getDefaultInstance();
            });
            dialog.on(DialogBoundsUpdated.class, events::add);
            dialog.on(DialogClosed.class, events::add);
        });

        // Creating a 20 by 10 dialog at 5,5 is expected to produce a paint whose view width is 20.
        WebDialogId dialog = stub.widgets().createDialog(browser.id(),
                (com.teamdev.jxbrowser.ui.internal.rpc.Rect) Rect.of(5, 5, 20, 10));
        // No dialog has the id -1, so this move must reach no observer. The first bounds event the
        // test reads is therefore the move to 6,6.
        stub.widgets().moveDialog(WebDialogId.newBuilder().setValue(-1).build(),
                (com.teamdev.jxbrowser.ui.internal.rpc.Rect) Rect.of(0, 0, 1, 1));
        stub.widgets().moveDialog(dialog,
                (com.teamdev.jxbrowser.ui.internal.rpc.Rect) Rect.of(6, 6, 20, 10));
        // After the close, the move to 7,7 must not be delivered. The last poll waits 200 ms and
        // expects nothing.
        stub.widgets().closeDialog(dialog);
        stub.widgets().moveDialog(dialog,
                (com.teamdev.jxbrowser.ui.internal.rpc.Rect) Rect.of(7, 7, 20, 10));

        assertEquals(20, paints.poll(10, TimeUnit.SECONDS).getViewSize().getWidth());
        assertEquals(Rect.of(6, 6, 20, 10),
                ((DialogBoundsUpdated) events.poll(10, TimeUnit.SECONDS)).getBounds());
        assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof DialogClosed);
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }
}
