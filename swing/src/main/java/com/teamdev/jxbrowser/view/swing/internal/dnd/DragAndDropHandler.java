/*
 * Carries drags and drops between AWT and the browser's engine. enable() installs a DropTarget on
 * the component and subscribes to DragStarted; disable() removes both, and dropTarget being
 * non-null is what marks the handler as enabled. Drags entering, moving over, leaving and dropping
 * onto the component go through DropListener to the widget with points in both component and
 * screen coordinates. Those calls use DataType.ALL to announce the carried MIME types on entry and
 * to fill the data on drop. When the page starts a drag, startDrag runs on the Swing event thread
 * and starts an AWT drag with the page's image and a BrowserTransferable.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.DragStarted;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.view.swing.internal.Bitmaps;
import com.teamdev.jxbrowser.view.swing.internal.Platform;

import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.InvalidDnDOperationException;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Drag and drop of a browser's component: a drag over it and its drop reach the engine, and a
 * drag that the page starts leaves it with the page's data as a {@link BrowserTransferable}.
 */
public final class DragAndDropHandler {

    /**
     * Copy, move and link; both the drop target and the Trigger recognizer accept these actions.
     */
    private static final int ACTIONS = DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK;

    private final BrowserWidget widget;
    private final Component component;
    /**
     * Null while disabled; set together with dragStarted in enable() and cleared together in
     * disable().
     */
    private DropTarget dropTarget;
    private Subscription dragStarted;

    public DragAndDropHandler(BrowserWidget widget, Component component) {
        this.widget = widget;
        this.component = component;
    }

    /**
     * Starts taking drops and the page's drags. Does nothing when already enabled.
     */
    public void enable() {
        if (dropTarget != null) {
            return;
        }
        ChromiumCompatibility.configureFlavorMap();
        // The final true makes the target active at once, so drags are delivered to DropListener
        // straight away.
        dropTarget = new DropTarget(component, ACTIONS, new DropListener(), true);
        // startDrag is deferred with invokeLater because it reads the component's mouse position
        // and starts an AWT drag, which belong on the Swing event thread.
        dragStarted = widget.on(DragStarted.class,
                                event -> SwingUtilities.invokeLater(() -> startDrag(event)));
    }

    public void disable() {
        if (dropTarget == null) {
            return;
        }
        // Detaches the target from the component. Unsubscribing below also stops drags that the
        // page starts from leaving the view while disabled.
        component.setDropTarget(null);
        dropTarget = null;
        dragStarted.unsubscribe();
    }

    /**
     * Starts the drag where the mouse is, which the page has seen pressed and moved.
     */
    private void startDrag(DragStarted event) {
        Point location = component.getMousePosition();
        // getMousePosition gives null when the pointer is not over the component; the drag then
        // starts at the component's origin (0, 0).
        if (location == null) {
            location = new Point();
        }
        // A MOUSE_DRAGGED event with no modifiers and a click count of 0, built only to serve as
        // the gesture's trigger.
        MouseEvent trigger = new MouseEvent(component, MouseEvent.MOUSE_DRAGGED,
                                            System.currentTimeMillis(), 0, location.x, location.y,
                                            0, false);
        Image image = null;
        // The engine's offset is negated for DragSource. For example, an engine offset of (12, 8)
        // becomes (-12, -8).
        Point offset = new Point(-event.getImageOffset().x(), -event.getImageOffset().y());
        // An image of width 0 means no drag image: image stays null and only the offset is passed.
        if (event.getImage().getSize().width() > 0) {
            image = Bitmaps.toImage(event.getImage());
            double scale = component.getGraphicsConfiguration().getDefaultTransform().getScaleX();
            // On a scale-2 screen, a 200x100 image gets a 100x50 copy as the image at scale 1, the
            // original is used for scale 2, and an offset of (-12, -8) becomes (-6, -4).
            if (scale > 1) {
                Image image1x = image.getScaledInstance(
                        (int) (image.getWidth(null) / scale), (int) (image.getHeight(null) / scale),
                        Image.SCALE_SMOOTH);
                image = Platform.instance().createMultiResolutionImage(image1x, image);
                offset.setLocation(offset.x / scale, offset.y / scale);
            }
        }
        try {
            // The null cursor lets DragSource choose one; the null listener means nobody is told
            // how the drag ends.
            DragSource.getDefaultDragSource().startDrag(
                    new DragGestureEvent(new Trigger(trigger), DnDConstants.ACTION_COPY, location,
                                         Collections.singletonList(trigger)),
                    null, image, offset, BrowserTransferable.newInstance(event.getDropData()),
                    null);
        } catch (InvalidDnDOperationException e) {
            // If AWT refuses the drag, the failure is only logged and the page's drag is not
            // shown.
            Logger.warn("Failed to start dragging out of the browser.", e);
        }
    }

    private Point onScreen(Point location) {
        // Copied so the caller's point, which is the event's location, is not changed by the
        // conversion.
        Point point = new Point(location);
        SwingUtilities.convertPointToScreen(point, component);
        return point;
    }

    private static com.teamdev.jxbrowser.ui.Point point(Point point) {
        return com.teamdev.jxbrowser.ui.Point.of(point.x, point.y);
    }

    /**
     * The gesture of a drag that the page has recognized.
     */
    private static final class Trigger extends DragGestureRecognizer {

        private Trigger(MouseEvent event) {
            // appendEvent records the synthetic event, so the gesture reports it as its trigger.
            super(DragSource.getDefaultDragSource(), event.getComponent(), ACTIONS);
            appendEvent(event);
        }

        /**
         * Nothing to listen to: the page has already recognized the gesture.
         */
        @Override
        protected void registerListeners() {
        }

        @Override
        protected void unregisterListeners() {
        }
    }

    private final class DropListener extends DropTargetAdapter {

        @Override
        public void dragEnter(DropTargetDragEvent event) {
            DropMetadata.Builder metadata = DropMetadata.newBuilder();
            List<DataFlavor> flavors = event.getCurrentDataFlavorsAsList();
            // Each type whose flavors the drag offers adds its MIME type. For example, a drag
            // offering only DataFlavor.stringFlavor announces just "text/plain".
            DataType.ALL.stream()
                        .filter(type -> type.isCarriedBy(flavors))
                        .forEach(type -> type.fillMetadata(metadata));
            widget.dragEnter(metadata.build(), point(event.getLocation()),
                             point(onScreen(event.getLocation())));
            // Accepts with the user's current action on every enter and move.
            event.acceptDrag(event.getDropAction());
        }

        @Override
        public void dragOver(DropTargetDragEvent event) {
            widget.dragOver(point(event.getLocation()), point(onScreen(event.getLocation())));
            event.acceptDrag(event.getDropAction());
        }

        @Override
        public void dragExit(DropTargetEvent event) {
            widget.dragExit();
        }

        @Override
        public void drop(DropTargetDropEvent event) {
            // The data is only passed to the engine, so the source keeps it.
            event.acceptDrop(DnDConstants.ACTION_COPY);
            Transferable transferable = event.getTransferable();
            DropData.Builder data = DropData.newBuilder();
            // Each type sets its own field; a type the transferable does not offer leaves its
            // field unset.
            DataType.ALL.forEach(type -> type.fillDropData(transferable, data));
            widget.drop(data.build(), point(event.getLocation()),
                        point(onScreen(event.getLocation())));
            // Reported as successful whatever the page does with the data.
            event.dropComplete(true);
        }
    }
}
