/*
 * Drives real mouse drags with a Robot to check drag-and-drop between the view and Swing. The
 * tests cover switching it on and off, a drag the engine starts leaving the view with its data,
 * and text dropped onto the view reaching the engine. drag() presses the mouse, lets the test
 * start the drag, walks the mouse until a DragSource listener reports it over each point, and then
 * releases. The listener's dragDropEnd supplies the transferable that the tests inspect.
 */
package com.teamdev.jxbrowser.view.swing;

import static com.teamdev.jxbrowser.view.swing.TestWindow.act;
import static com.teamdev.jxbrowser.view.swing.TestWindow.await;
import static com.teamdev.jxbrowser.view.swing.TestWindow.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.internal.rpc.DragRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.InputEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class DragAndDropTest {

    @Test
    void enablesAndDisablesDragAndDrop() throws Exception {
        try (TestWindow window = new TestWindow()) {
            DragAndDrop dragAndDrop = window.view.dragAndDrop();
            dragAndDrop.disable();
            // Disabling must clear both the view's flag and the flag the stub engine keeps, and it
            // must remove the widget's drop target.
            assertFalse(dragAndDrop.isEnabled() || window.state().dragAndDropEnabled);
            assertNull(window.widget().getDropTarget());

            dragAndDrop.enable();

            // Enabling restores both flags and gives the widget a drop target again.
            assertTrue(dragAndDrop.isEnabled() && window.state().dragAndDropEnabled);
            assertNotNull(window.widget().getDropTarget());
        }
    }

    @Test
    void dragThatEngineStartsCarriesItsDataOut() throws Exception {
        try (TestWindow window = new TestWindow()) {
            // The data carries a URL, text, HTML and custom bytes, so each form can be checked on
            // the transferable.
            DropData data = DropData.newBuilder()
                    .setUrl("https://example.com/")
                    .setText("Example")
                    .setHtml("<a href=\"https://example.com/\">Example</a>")
                    .setCustomData(DropData.CustomData.newBuilder()
                            .setAsBytes(ByteString.copyFromUtf8("custom")))
                    .build();

            // The drag starts in the view's widget only after the mouse is pressed there, when the
            // stub starts it on the engine side, and it ends over the after field.
            Transferable dragged = drag(window.robot, window.widget(),
                    () -> window.stub.startDrag(window.browser.id(), data), window.after);

            // The after field receives the text part of the dropped data.
            await(() -> onEdt(window.after::getText).contains("Example"));
            // The URL comes out through a uri-list flavor read as a String.
            assertEquals("https://example.com/", dragged.getTransferData(
                    new DataFlavor("text/uri-list; class=java.lang.String")));
            assertEquals(data.getHtml(), dragged.getTransferData(DataFlavor.fragmentHtmlFlavor));
            // The custom bytes appear as a flavor whose readable name contains Custom.
            assertTrue(Arrays.stream(dragged.getTransferDataFlavors())
                             .anyMatch(f -> f.getHumanPresentableName().contains("Custom")));
        }
    }

    @Test
    void dropOfTextOntoViewReachesEngine() throws Exception {
        try (TestWindow window = new TestWindow()) {
            act(() -> {
                window.before.setDragEnabled(true);
                // Dragging the selected text of the before field gives a drag that carries text.
                window.before.selectAll();
            });

            drag(window.robot, window.before, () -> { }, window.widget());

            // The engine gets several drag requests; the wait lasts until one of them carries
            // data.
            await(() -> window.state().drags.stream().anyMatch(DragRequest::hasData));
            List<DragRequest> drags = window.state().drags;
            // The first request's metadata already lists text/plain.
            assertTrue(drags.get(0).getMetadata().getMimeTypesList().contains("text/plain"));
            assertEquals("before", drags.stream().filter(DragRequest::hasData).findFirst().get()
                                        .getData().getText());
            // The source keeps its text after the drop.
            assertEquals("before", onEdt(window.before::getText));
        }
    }

    /**
     * Presses the mouse on the source, runs {@code start}, moves the mouse until the drag is over
     * the target, and drops there; returns what was dragged.
     */
    private static Transferable drag(Robot robot, Component source, Runnable start,
                                     Component target) {
        // Holds the last cursor position, in screen coordinates, reported by dragOver; a point
        // counts as reached only when it matches exactly.
        AtomicReference<Point> over = new AtomicReference<>();
        AtomicReference<Transferable> dragged = new AtomicReference<>();
        DragSourceAdapter listener = new DragSourceAdapter() {
            @Override
            public void dragOver(DragSourceDragEvent event) {
                over.set(event.getLocation());
            }

            @Override
            public void dragDropEnd(DragSourceDropEvent event) {
                dragged.set(event.getDragSourceContext().getTransferable());
            }
        };
        // The listener is added to the default drag source, so it hears drags from components that
        // use it; it is removed in finally even if a wait fails.
        DragSource.getDefaultDragSource().addDragSourceListener(listener);
        try {
            Point from = onEdt(source::getLocationOnScreen);
            // Presses 10 and 8 pixels inside the source's top-left corner, the same offset used
            // for the targets.
            robot.mouseMove(from.x + 10, from.y + 8);
            robot.waitForIdle();
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            // start runs with the button held, so a drag it begins follows the mouse.
            start.run();
            // Reaching the source's own point first confirms the drag is under way before the
            // mouse heads for the target.
            for (Point to : new Point[]{from, onEdt(target::getLocationOnScreen)}) {
                AtomicInteger step = new AtomicInteger();
                await(() -> {
                    // The x offset changes on each retry: step 1 gives +13, step 8 gives +34 and
                    // step 9 returns to +10. Every retry therefore moves the mouse and prompts a
                    // new dragOver.
                    Point point = new Point(to.x + 10 + step.incrementAndGet() % 9 * 3, to.y + 8);
                    robot.mouseMove(point.x, point.y);
                    // Polls up to ten times, 20 ms apart, for dragOver to report this exact point
                    // before the outer await retries.
                    for (int i = 0; i < 10 && !point.equals(over.get()); i++) {
                        robot.delay(20);
                    }
                    return point.equals(over.get());
                });
            }
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            // The transferable is read only after dragDropEnd has stored it.
            await(() -> dragged.get() != null);
            return dragged.get();
        } finally {
            DragSource.getDefaultDragSource().removeDragSourceListener(listener);
        }
    }
}
