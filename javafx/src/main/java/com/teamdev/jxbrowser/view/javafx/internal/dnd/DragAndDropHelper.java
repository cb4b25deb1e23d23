/*
 * Carries drag and drop between one JavaFX node and the engine in both directions. A DragStarted
 * event from the widget stores the engine's drop data in startedDrag. handleMouseEvent then lets
 * JavaFX detect a gesture on the next mouse drag, and on DRAG_DETECTED it starts a JavaFX drag
 * whose dragboard holds that data. In the other direction, DragEvents reaching the node become the
 * widget's dragEnter, dragOver, dragExit and drop calls, with points scaled for the current
 * display. attach must be called before either path does anything, and detach undoes it.
 */
package com.teamdev.jxbrowser.view.javafx.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.DragStarted;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.Display;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.internal.Geometry;
import com.teamdev.jxbrowser.view.internal.CustomDropDataFormat;
import com.teamdev.jxbrowser.view.javafx.internal.HiDpi;

import java.nio.ByteBuffer;

import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

/**
 * Runs the drag and drop of a browser's node: a drag that the engine starts leaves the node with
 * its data, and a drag over the node and its drop reach the engine.
 */
public final class DragAndDropHelper {

    /**
     * Resolved once when the class loads. content writes the engine's custom bytes under this
     * format and dropData reads them back from it, so both directions use the same identifier.
     */
    private static final DataFormat CUSTOM_DATA = customDataFormat();

    private final BrowserWidget widget;
    private final Node node;
    /**
     * Kept in a field so that detach removes the same handler instance attach added; a new method
     * reference would be a different object and would not be removed.
     */
    private final EventHandler<DragEvent> dragListener = this::onDragEvent;
    private volatile Display display;
    /**
     * Drop data of an engine drag that has not yet become a JavaFX drag, or null when none is
     * waiting. The DragStarted listener sets it, and it is cleared when the JavaFX drag starts, on
     * mouse release and on detach.
     */
    private volatile DropData startedDrag;
    /**
     * Non-null exactly while attached, so attach, detach and handleMouseEvent use it as the
     * attached flag.
     */
    private Subscription dragStarted;

    public DragAndDropHelper(BrowserWidget widget, Node node, Display display) {
        this.widget = widget;
        this.node = node;
        this.display = display;
    }

    /**
     * Reuses a DataFormat already registered for the platform's MIME type, because JavaFX throws
     * IllegalArgumentException when a second DataFormat is created with an identifier already in
     * use.
     */
    private static DataFormat customDataFormat() {
        String mimeType = CustomDropDataFormat.forCurrentPlatform().value();
        DataFormat format = DataFormat.lookupMimeType(mimeType);
        return format != null ? format : new DataFormat(mimeType);
    }

    /**
     * Starts the drag and drop of the node. Attaching it again does nothing.
     */
    public void attach() {
        if (dragStarted == null) {
            dragStarted = widget.on(DragStarted.class, event -> startedDrag = event.getDropData());
            node.addEventHandler(DragEvent.ANY, dragListener);
        }
    }

    /**
     * Does nothing when not attached. Clearing startedDrag discards an engine drag that has not
     * yet started in JavaFX.
     */
    public void detach() {
        if (dragStarted != null) {
            dragStarted.unsubscribe();
            dragStarted = null;
            startedDrag = null;
            node.removeEventHandler(DragEvent.ANY, dragListener);
        }
    }

    /**
     * Starts the drag of the node's gesture once the engine has started its drag: the gesture is
     * detected on the next mouse drag, and no sooner.
     *
     * @return whether the event belongs to the drag and must not reach the engine
     */
    public boolean handleMouseEvent(MouseEvent event) {
        // While detached, every mouse event is left to go to the engine.
        if (dragStarted == null) {
            return false;
        }
        // Read once so that every branch below sees the same value, even if the listener replaces
        // it meanwhile.
        DropData data = startedDrag;
        EventType<? extends MouseEvent> type = event.getEventType();
        // Drag detection is switched on only while an engine drag is waiting, so the view never
        // starts a JavaFX drag of its own. Such a mouse drag is also held back from the engine.
        if (type == MouseEvent.MOUSE_DRAGGED) {
            event.setDragDetect(data != null);
            return data != null;
        }
        // A release ends the gesture, so an engine drag that was never detected cannot start on a
        // later press; the release itself still goes on to the engine.
        if (type == MouseEvent.MOUSE_RELEASED) {
            startedDrag = null;
        }
        // Clearing first means one engine drag starts one JavaFX drag. Consuming the event and
        // returning true keep DRAG_DETECTED from further handlers and from the engine.
        if (type == MouseEvent.DRAG_DETECTED && data != null) {
            startedDrag = null;
            Dragboard dragboard = node.startDragAndDrop(TransferMode.ANY);
            dragboard.setContent(content(data));
            event.consume();
            return true;
        }
        return false;
    }

    public void onDisplayChanged(Display display) {
        this.display = display;
    }

    /**
     * Both points are scaled before the type is checked, so every widget call gets them in the
     * same units. On entry only the dragboard's MIME types are sent. DRAG_OVER accepts a transfer
     * mode on every event, because JavaFX only delivers DRAG_DROPPED to a target that accepted
     * one.
     */
    private void onDragEvent(DragEvent event) {
        EventType<DragEvent> type = event.getEventType();
        Point location = scaled(event.getX(), event.getY());
        Point locationOnScreen = scaled(event.getScreenX(), event.getScreenY());
        if (type == DragEvent.DRAG_ENTERED) {
            DropMetadata.Builder metadata = DropMetadata.newBuilder();
            event.getDragboard().getContentTypes()
                 .forEach(format -> metadata.addAllMimeTypes(format.getIdentifiers()));
            widget.dragEnter(metadata.build(), location, locationOnScreen);
        } else if (type == DragEvent.DRAG_OVER) {
            event.acceptTransferModes(TransferMode.ANY);
            widget.dragOver(location, locationOnScreen);
        } else if (type == DragEvent.DRAG_EXITED) {
            widget.dragExit();
        } else if (type == DragEvent.DRAG_DROPPED) {
            widget.drop(dropData(event.getDragboard()), location, locationOnScreen);
            // Reports the drop as completed to the drag source whatever the engine does with the
            // data.
            event.setDropCompleted(true);
        }
    }

    /**
     * The display is read on each call, so a change through onDisplayChanged applies from the next
     * drag event. The point is kept as is when HiDpi.isPlatformDpiAware holds for the factor;
     * otherwise it goes through Geometry.scaleDown.
     */
    private Point scaled(double x, double y) {
        Point point = Geometry.newPoint(x, y);
        double scaleFactor = display.scaleFactor();
        return HiDpi.isPlatformDpiAware(scaleFactor) ? point
                                                     : Geometry.scaleDown(point, scaleFactor);
    }

    /**
     * Adds only non-empty fields, because protobuf strings and bytes read as empty rather than
     * null when unset. Drop data with only text gives content holding just a string. Custom bytes
     * are copied into a new array wrapped in a ByteBuffer.
     */
    private static ClipboardContent content(DropData data) {
        ClipboardContent content = new ClipboardContent();
        if (!data.getUrl().isEmpty()) {
            content.putUrl(data.getUrl());
        }
        if (!data.getText().isEmpty()) {
            content.putString(data.getText());
        }
        if (!data.getHtml().isEmpty()) {
            content.putHtml(data.getHtml());
        }
        ByteString customData = data.getCustomData().getAsBytes();
        if (!customData.isEmpty()) {
            content.put(CUSTOM_DATA, ByteBuffer.wrap(customData.toByteArray()));
        }
        return content;
    }

    /**
     * Mirrors content: each standard kind is copied only when the dragboard has it. Custom data is
     * accepted as either byte[] or ByteBuffer; any other type, or none, leaves it unset.
     */
    private static DropData dropData(Dragboard dragboard) {
        DropData.Builder data = DropData.newBuilder();
        if (dragboard.hasUrl()) {
            data.setUrl(dragboard.getUrl());
        }
        if (dragboard.hasString()) {
            data.setText(dragboard.getString());
        }
        if (dragboard.hasHtml()) {
            data.setHtml(dragboard.getHtml());
        }
        Object customData = dragboard.getContent(CUSTOM_DATA);
        if (customData instanceof ByteBuffer || customData instanceof byte[]) {
            // The buffer is duplicated because ByteString.copyFrom reads the remaining bytes and
            // advances the position. The duplicate's own position moves, and the dragboard's
            // buffer is left as it was.
            ByteString bytes = customData instanceof byte[]
                               ? ByteString.copyFrom((byte[]) customData)
                               : ByteString.copyFrom(((ByteBuffer) customData).duplicate());
            data.getCustomDataBuilder().setAsBytes(bytes);
        }
        return data.build();
    }
}
