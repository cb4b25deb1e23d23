/*
 * A JavaFX Canvas that hosts a browser widget rendered off screen, keeps that widget in step with
 * the node's scene, window, visibility and size, and converts JavaFX input into browser input
 * events. The scene listener added in the constructor drives the lifecycle. A scene change leads
 * to setWindow, which attaches the window listeners and calls showIfVisible. Parent visibility,
 * tab selection and window showing changes then call show or hide, and the isBrowserWidgetShown
 * flag keeps the two balanced. While the widget is shown, mouse, key and scroll handlers forward
 * events to the widget with coordinates adjusted for an enclosing FxPanel and the display scale. A
 * BrowserClosed event removes the listeners and calls close on the FX thread.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.event.internal.DropDownCreated;
import com.teamdev.jxbrowser.browser.event.internal.DropDownDeleted;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.browser.internal.rpc.TooltipChanged;
import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.Display;
import com.teamdev.jxbrowser.internal.ui.ToolkitKeyCodes;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.ui.KeyModifiers;
import com.teamdev.jxbrowser.ui.MouseButton;
import com.teamdev.jxbrowser.ui.MouseModifiers;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.ScrollType;
import com.teamdev.jxbrowser.ui.event.KeyPressed;
import com.teamdev.jxbrowser.ui.event.MouseDragged;
import com.teamdev.jxbrowser.ui.event.MouseEntered;
import com.teamdev.jxbrowser.ui.event.MouseExited;
import com.teamdev.jxbrowser.ui.event.MouseMoved;
import com.teamdev.jxbrowser.ui.event.MousePressed;
import com.teamdev.jxbrowser.ui.event.MouseReleased;
import com.teamdev.jxbrowser.ui.event.MouseWheel;
import com.teamdev.jxbrowser.ui.internal.Geometry;
import com.teamdev.jxbrowser.ui.internal.KeyCodes;
import com.teamdev.jxbrowser.ui.internal.KeyEvents;
import com.teamdev.jxbrowser.view.javafx.internal.dnd.DragAndDropHelper;
import com.teamdev.jxbrowser.view.javafx.internal.window.FxPanel;
import com.teamdev.jxbrowser.view.javafx.internal.window.NativeAwareWindow;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Window;

/**
 * Displays the browser view in a canvas, notifies the browser about changes to canvas size,
 * intercepts mouse and keyboard events and forwards them to the browser.
 */
abstract class OffScreenRenderWidget extends Canvas implements BrowserNode {

    private final KeyListener keyListener;
    private final FocusListener focusListener;
    private final MouseListener mouseListener;
    private final ScrollListener scrollListener;
    private final SizeChangedListener sizeChangedListener;
    private final SceneChangeListener sceneChangeListener;
    private final SceneWindowListener sceneWindowListener;
    private final WindowShowingListener windowShowingListener;
    private final ParentVisibilityTracker parentVisibilityTracker;
    private final Observer<CursorChanged> cursorChangedListener;
    private final Observer<TooltipChanged> tooltipChangedListener;
    private final OffScreenWindowListeners windowListeners;
    private final KeyEventForwarder keyEventForwarder;
    private final MouseEventForwarder mouseEventForwarder;
    private final Tooltip tooltip;
    private final BrowserWidget widget;
    private final Subscription browserClosed;
    private final DisplayWatcher displayWatcher;
    private final FxCursorFactory cursorFactory;
    private final DragAndDropHelper dragAndDropHelper;
    private final NodeVisibility nodeVisibility;
    private final ParentTabTracker tabTracker;

    private Scene scene;
    private Display display;
    protected NativeAwareWindow window;

    private Subscription doneTabbing;
    private Subscription cursorChanged;
    private Subscription tooltipChanged;
    private Subscription dropDownCreated;
    private Subscription dropDownDeleted;
    /**
     * Set at the end of show and cleared at the end of hide; hide returns early while it is false,
     * so the subscriptions it unsubscribes are only touched after show has created them.
     */
    private boolean isBrowserWidgetShown;

    /**
     * Only changed on macOS: true while a drop-down created by the browser exists, so the focus
     * loss that comes with it does not unfocus the widget.
     */
    private boolean skipUnfocus;

    OffScreenRenderWidget(BrowserWidget widget) {
        this.widget = widget;

        nodeVisibility = NodeVisibility.newInstance(this);
        sizeChangedListener = new SizeChangedListener();
        focusListener = new FocusListener();
        mouseListener = new MouseListener();
        keyListener = new KeyListener();
        scrollListener = new ScrollListener();
        sceneChangeListener = new SceneChangeListener();
        sceneWindowListener = new SceneWindowListener();
        windowShowingListener = new WindowShowingListener();
        parentVisibilityTracker = ParentVisibilityTracker.newBuilder()
                .forNode(this)
                .onShow(this::showIfVisible)
                .onHide(this::hide)
                .build();
        tooltipChangedListener = new TooltipChangedListener();
        cursorChangedListener = new CursorChangedListener();
        windowListeners = OffScreenWindowListeners.newInstance(this);
        mouseEventForwarder = new MouseEventForwarder();
        keyEventForwarder = new KeyEventForwarder();
        // Starts at the primary display and is replaced by onDisplayChanged; its scale factor
        // decides whether bounds and event coordinates are scaled down. It must be assigned before
        // the drag-and-drop helper, which receives it.
        display = Display.primaryDisplay();
        dragAndDropHelper = new DragAndDropHelper(widget, this, display);
        cursorFactory = new FxCursorFactory();
        displayWatcher = DisplayWatcher.newInstance(this::onDisplayChanged);
        tooltip = new Tooltip();

        // Lets the canvas take keyboard focus, which FocusListener mirrors to the widget and which
        // key events need in order to reach this node.
        setFocusTraversable(true);
        requestFocusOnMousePressed();
        setUpMouseEventConsumer();
        // Every later step of the lifecycle (window lookup, show, hide) starts from this listener,
        // since the canvas has no window until it is placed in a scene.
        sceneProperty().addListener(sceneChangeListener);
        // The tracker calls showIfVisible or hide when an ancestor's visibility changes, so a
        // widget inside a hidden container stops receiving input and bounds updates.
        parentVisibilityTracker.start();
        tabTracker = ParentTabTracker.newBuilder()
                .forNode(this)
                .whenTabSelected(this::showIfVisible)
                .whenTabDeselected(this::hide)
                .build();

        // The teardown runs through Platform.runLater because close and the listener removals are
        // meant for the FX thread. The scene listener is removed first so that a late scene change
        // cannot reattach a window after the browser closed.
        browserClosed = widget.browser().on(BrowserClosed.class, event -> Platform.runLater(() -> {
            sceneProperty().removeListener(sceneChangeListener);
            parentVisibilityTracker.stop();
            if (scene != null) {
                scene.windowProperty().removeListener(sceneWindowListener);
            }
            close();
        }));
    }

    private void requestFocusOnMousePressed() {
        // Uses the onMousePressed property rather than addEventHandler, so it is independent of
        // mouseListener and stays active while the widget is hidden. The focus request is queued
        // to run after the current press event finishes dispatching.
        setOnMousePressed(event -> Platform.runLater(this::requestFocus));
    }

    private void setUpMouseEventConsumer() {
        // This handler stays registered for the life of the node, unlike mouseListener. Consuming
        // every mouse event here keeps clicks on the browser area from bubbling to parent nodes.
        addEventHandler(MouseEvent.ANY, MouseEvent::consume);
    }

    /**
     * Closes the view and removes all listeners. Intended to be invoked on the FX thread.
     */
    void close() {
        // Unlike hide, close also stops the tab tracker and the size listener. This releases the
        // listeners hide keeps when alwaysTrackSize returns true.
        if (window != null) {
            window.toolkitWindow().showingProperty().removeListener(windowShowingListener);
        }
        tabTracker.stop();
        hide();
        sizeChangedListener.stop();
    }

    /**
     * Moves the widget from one window to another. The old window's listeners and display watcher
     * are detached and the widget is hidden before the new window is wrapped, so no subscription
     * is left bound to a window that is being replaced.
     */
    private void setWindow(Window newWindow) {
        if (window != null) {
            displayWatcher.detach();
            window.toolkitWindow().showingProperty().removeListener(windowShowingListener);
            windowListeners.stop();
            hide();
        }
        if (newWindow != null) {
            window = NativeAwareWindow.newInstance(newWindow);
            windowListeners.start(newWindow);
            newWindow.showingProperty().addListener(windowShowingListener);
            displayWatcher.attach(this.window);
            // The showing listener only fires on a change, so a window that is already showing
            // when it is assigned has to trigger showIfVisible here.
            if (newWindow.isShowing()) {
                showIfVisible();
            }
        } else {
            window = null;
        }
    }

    final BrowserWidget widget() {
        return widget;
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    public void resize(double width, double height) {
        setWidth(width);
        setHeight(height);
    }

    @Override
    public double maxWidth(double height) {
        return Double.MAX_VALUE;
    }

    @Override
    public double maxHeight(double width) {
        return Double.MAX_VALUE;
    }

    @Override
    public double prefWidth(double height) {
        return 0;
    }

    @Override
    public double prefHeight(double width) {
        return 0;
    }

    @Override
    public void enableDragAndDrop() {
        dragAndDropHelper.attach();
    }

    @Override
    public void disableDragAndDrop() {
        dragAndDropHelper.detach();
    }

    /**
     * Read by other code in the package to tell whether show has run without a matching hide.
     */
    boolean isBrowserWidgetShown() {
        return isBrowserWidgetShown;
    }

    @Override
    public NativeAwareWindow window() {
        return window;
    }

    private boolean isDragAndDropEnabled() {
        // Drag-and-drop is attached in show only when the browser currently has it enabled; hide
        // always detaches it.
        return widget.browser().dragAndDrop().isEnabled();
    }

    /**
     * Shows the view if it's visible on screen and the owner window was assigned.
     */
    private void showIfVisible() {
        // Both conditions are required because show dereferences window, and a node that is not
        // visible on its scene must not receive input or bounds.
        if (nodeVisibility.isVisibleOnScene() && window != null) {
            show();
        }
    }

    /**
     * Actually shows the view. Intended to be invoked on the FX thread.
     */
    void show() {
        // show has no guard against being called twice, so callers reach it through showIfVisible
        // after a hide or on first display.
        if (isDragAndDropEnabled()) {
            dragAndDropHelper.attach();
        }
        // Window listeners and the display watcher are started again here because hide stops them,
        // even when the window itself did not change.
        windowListeners.start(window.toolkitWindow());
        displayWatcher.attach(this.window);

        sizeChangedListener.start();
        focusedProperty().addListener(focusListener);
        registerInputListeners();
        cursorChanged = widget.on(CursorChanged.class, cursorChangedListener);
        tooltipChanged = widget.on(TooltipChanged.class, tooltipChangedListener);
        // When the browser reports that tabbing left its content, focus traversal continues in the
        // JavaFX scene on the FX thread from this node.
        doneTabbing = widget.on(DoneTabbing.class, event -> {
            Platform.runLater(() -> FocusTraversal.traverseFocus(this, event));
        });
        widget.show();
        // The focus listener only reacts to changes, so a canvas that already holds focus when
        // shown has to pass focus to the widget here.
        if (isFocused()) {
            widget.focus();
        }
        // Sends the current bounds right away, since the size listener only fires on later width
        // or height changes.
        notifyBoundsUpdated();
        if (Environment.isMac()) {
            dropDownCreated = widget.on(DropDownCreated.class, event -> skipUnfocus = true);
            dropDownDeleted = widget.on(DropDownDeleted.class, event -> skipUnfocus = false);
        }
        // Set last so that hide treats the widget as shown only after every subscription above
        // exists.
        isBrowserWidgetShown = true;
    }

    /**
     * Actually hides the view. Intended to be invoked on the FX thread.
     */
    void hide() {
        if (!isBrowserWidgetShown()) {
            return;
        }
        disableDragAndDrop();
        // hide can run from close after the browser has closed, so the widget is told to hide only
        // while it is still open.
        if (!widget.isClosed()) {
            widget.hide();
        }
        windowListeners.stop();
        displayWatcher.detach();
        // Subclasses that return true keep receiving size updates while hidden; only close stops
        // the size listener for them.
        if (!alwaysTrackSize()) {
            sizeChangedListener.stop();
        }
        focusedProperty().removeListener(focusListener);
        unregisterInputListeners();
        cursorChanged.unsubscribe();
        tooltipChanged.unsubscribe();
        doneTabbing.unsubscribe();
        // Mirrors the macOS-only subscriptions made in show, which are the only ones created on
        // that platform.
        if (Environment.isMac()) {
            dropDownCreated.unsubscribe();
            dropDownDeleted.unsubscribe();
        }
        isBrowserWidgetShown = false;
    }

    /**
     * Implemented by subclasses to choose whether width and height changes keep being sent to the
     * browser after hide.
     */
    protected abstract boolean alwaysTrackSize();

    private void registerInputListeners() {
        addEventHandler(MouseEvent.ANY, mouseListener);
        addEventHandler(KeyEvent.ANY, keyListener);
        addEventHandler(ScrollEvent.ANY, scrollListener);
    }

    private void unregisterInputListeners() {
        removeEventHandler(MouseEvent.ANY, mouseListener);
        removeEventHandler(KeyEvent.ANY, keyListener);
        removeEventHandler(ScrollEvent.ANY, scrollListener);
    }

    /**
     * Called by the display watcher when the window moves to another display. The new display's id
     * and scale factor reach the drag-and-drop helper and the widget, and the bounds are
     * recomputed for the new scale.
     */
    private void onDisplayChanged(Display display) {
        this.display = display;
        dragAndDropHelper.onDisplayChanged(display);
        widget.displayId(display.id());
        notifyBoundsUpdated();
    }

    /**
     * Notifies the browser widget about the view bounds in the window and on the screen,
     * if the view has a non-empty size and belongs to a scene.
     */
    void notifyBoundsUpdated() {
        // Width and height are truncated to whole pixels, so a canvas narrower than 1 pixel counts
        // as empty and sends nothing.
        int width = (int) getWidth();
        int height = (int) getHeight();
        Scene scene = getScene();
        if (width > 0 && height > 0 && scene != null) {
            Point2D widgetLocation = localToScreen(0, 0);
            double screenX = widgetLocation.getX();
            double screenY = widgetLocation.getY();
            double sceneX = scene.getX();
            double sceneY = scene.getY();
            Window window = scene.getWindow();
            double windowX = window.getX();
            double windowY = window.getY();
            // The position inside the window removes the window origin and the scene offset from
            // the node's screen position. For example, a node at screen (500, 300) in a window at
            // (400, 200) whose scene starts at (8, 31) gives (92, 69).
            Point inWindow = Point.of((int) Math.round(screenX - windowX - sceneX),
                    (int) Math.round(screenY - windowY - sceneY));

            inWindow = adjustForFxPanel(window, inWindow);

            Rect boundsInWindow = Geometry.newRect(inWindow.x(), inWindow.y(), width, height);
            Rect boundsInScreen = Geometry.newRect(screenX, screenY, width, height);
            // When the platform is not DPI aware at this scale factor, both rectangles are scaled
            // down with Geometry.scaleDown before they reach the widget. Otherwise the JavaFX
            // values are passed unchanged.
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                boundsInWindow = Geometry.scaleDown(boundsInWindow, display.scaleFactor());
                boundsInScreen = Geometry.scaleDown(boundsInScreen, display.scaleFactor());
            }
            widget.bounds(boundsInWindow, boundsInScreen);
        }
    }

    /**
     * When the JavaFX window is embedded in an FxPanel, the point is converted to that panel's AWT
     * coordinates. For any other window, it is returned as is.
     */
    Point adjustForFxPanel(Window window, Point point) {
        return FxPanel.findFor(window)
                      .map(fxPanel -> fxPanel.toAwtCoordinates(point))
                      .orElse(point);
    }

    /**
     * Converts a node-local event position into the widget's coordinate space. The FxPanel insets
     * are subtracted and negative results are clamped to 0, so a point at x = 3 with a left inset
     * of 5 becomes 0.
     */
    private Point createPoint(double x, double y) {
        Optional<FxPanel> jfxPanel = FxPanel.findFor(window.toolkitWindow());
        if (jfxPanel.isPresent()) {
            FxPanel panel = jfxPanel.get();
            x -= panel.insets()
                      .getLeft();
            y -= panel.insets()
                      .getTop();
        }
        return Geometry.newPoint(Math.max(0, x), Math.max(0, y));
    }

    /**
     * Showing the window re-runs the visibility check instead of calling show directly, so a
     * window that opens with the node hidden does not display the widget.
     */
    private class WindowShowingListener implements ChangeListener<Boolean> {

        @Override
        public void changed(ObservableValue<? extends Boolean> observable,
                            Boolean oldValue, Boolean newValue) {
            if (newValue) {
                showIfVisible();
            } else {
                hide();
            }
        }
    }

    private class TooltipChangedListener implements Observer<TooltipChanged> {
        @Override
        public void on(TooltipChanged event) {
            // Runs on the FX thread. A non-empty text installs the shared tooltip with that text,
            // and an empty text uninstalls it, so no empty tooltip is shown.
            Platform.runLater(() -> {
                String text = event.getTooltipText();
                if (!text.isEmpty()) {
                    tooltip.setText(text);
                    Tooltip.install(OffScreenRenderWidget.this, tooltip);
                } else {
                    Tooltip.uninstall(OffScreenRenderWidget.this, tooltip);
                }
            });
        }
    }

    private class CursorChangedListener implements Observer<CursorChanged> {
        @Override
        public void on(CursorChanged event) {
            // The cursor is set on the parent node, not on the canvas, and each event creates a
            // new cursor through the factory.
            Platform.runLater(() -> getParent().setCursor(cursorFactory.newCursor(event)));
        }
    }

    private final class KeyEventForwarder {

        /**
         * One flag is shared by all keys. A release clears it, so later released and typed events
         * are dropped until the next press; events with no press seen by this node are dropped
         * too.
         */
        private final AtomicBoolean isKeyPressed = new AtomicBoolean();
        private final ToolkitKeyCodes<FxKey> keyCodes;
        private final Map<EventType<? extends KeyEvent>, Consumer<KeyEvent>> keyEventHandlers =
                new HashMap<>();

        /**
         * Holds the code of the last pressed key until its release. dispatchKeyTyped uses it
         * because a KEY_TYPED event from JavaFX carries KeyCode.UNDEFINED and no real key code.
         */
        private KeyCode lastKeyCode;

        KeyEventForwarder() {
            keyEventHandlers.put(KeyEvent.KEY_PRESSED, this::dispatchKeyPressed);
            keyEventHandlers.put(KeyEvent.KEY_RELEASED, this::dispatchKeyReleased);
            keyEventHandlers.put(KeyEvent.KEY_TYPED, this::dispatchKeyTyped);
            keyCodes = FxKeyCodes.instance();
        }

        void forward(KeyEvent event) {
            EventType<KeyEvent> eventType = event.getEventType();
            // Only pressed, released and typed events have handlers; any other key event type is
            // logged as a warning and not sent to the browser.
            if (keyEventHandlers.containsKey(eventType)) {
                keyEventHandlers.get(eventType)
                                .accept(event);
            } else {
                Logger.warn("Handler is not found for the event type: {0}", new Object[]{eventType});
            }
        }

        private KeyModifiers getModifiers(KeyEvent event) {
            return KeyModifiers.newBuilder().altDown(event.isAltDown())
                               .shiftDown(event.isShiftDown())
                               .controlDown(event.isControlDown())
                               .metaDown(event.isMetaDown())
                               .build();
        }

        private void dispatchKeyPressed(KeyEvent event) {
            isKeyPressed.set(true);
            String character = event.getCharacter();
            com.teamdev.jxbrowser.ui.KeyCode keyCode =
                    keyCodes.toKeyCode(FxKey.from(event));
            com.teamdev.jxbrowser.ui.event.KeyPressed keyPressed =
                    KeyPressed.newBuilder(keyCode)
                            .keyChar(!character.isEmpty() ? character.charAt(0) : 0)
                            .keyModifiers(getModifiers(event))
                            .build();
            widget.dispatch(keyPressed);
            // Stored after the pressed event has been dispatched but before the Linux Enter check,
            // so the synthesized typed event below gets the Enter key code.
            lastKeyCode = event.getCode();
            if (shouldDispatchKeyTyped(event)) {
                dispatchKeyTyped(event);
            }
        }

        private void dispatchKeyReleased(KeyEvent event) {
            if (!isKeyPressed.get()) {
                return;
            }
            isKeyPressed.set(false);
            com.teamdev.jxbrowser.ui.event.KeyReleased keyReleased =
                    com.teamdev.jxbrowser.ui.event.KeyReleased
                            .newBuilder(keyCodes.toKeyCode(FxKey.from(event)))
                            .keyModifiers(getModifiers(event))
                            .build();
            // Cleared before the release is dispatched, so a later typed event without a new press
            // would fall back to its own event code.
            lastKeyCode = null;
            widget.dispatch(keyReleased);
        }

        private void dispatchKeyTyped(KeyEvent event) {
            if (!isKeyPressed.get()) {
                return;
            }
            // Prefers the code of the pressed key, and uses the event's own code only when no
            // press is recorded.
            KeyCode key = lastKeyCode != null ? lastKeyCode : event.getCode();
            com.teamdev.jxbrowser.ui.KeyCode keyCode = keyCodes.toKeyCode(FxKey.of(key));
            String character = event.getCharacter();
            char keyChar = character.isEmpty() ? 0 : character.charAt(0);
            KeyModifiers modifiers = getModifiers(event);

            // On macOS, a key and modifier combination that KeyEvents treats as an access key
            // replaces the typed character with the letter for the key code.
            if (Environment.isMac() && KeyEvents.isMacAccessKey(keyCode, modifiers)) {
                keyChar = KeyCodes.toAlphabeticChar(keyCode);
            }

            com.teamdev.jxbrowser.ui.event.KeyTyped keyTyped =
                    com.teamdev.jxbrowser.ui.event.KeyTyped
                            .newBuilder(keyCode)
                            .keyChar(keyChar)
                            .keyModifiers(modifiers)
                            .build();

            widget.dispatch(keyTyped);
        }

        /**
         * On Linux, a KEY_PRESSED event of the Enter key ({@link KeyCode#ENTER}) with empty text
         * is additionally dispatched as KEY_TYPED.
         */
        private boolean shouldDispatchKeyTyped(KeyEvent event) {
            // Only valid for a KEY_PRESSED event; any other type makes the precondition throw
            // IllegalArgumentException.
            Preconditions.checkArgument(event.getEventType()
                               .equals(KeyEvent.KEY_PRESSED));

            com.teamdev.jxbrowser.ui.KeyCode keyCode =
                    keyCodes.toKeyCode(FxKey.from(event));
            return Environment.isLinux()
                    && keyCode == com.teamdev.jxbrowser.ui.KeyCode.KEY_CODE_RETURN
                    && event.getText()
                            .isEmpty();
        }
    }

    /**
     * Converts JavaFX mouse events into browser mouse events. Each dispatch method builds its
     * event from the local point, screen point, button and modifier state.
     */
    private final class MouseEventForwarder {

        private final Map<EventType<? extends MouseEvent>, Consumer<MouseEvent>> mouseEventHandlers =
                new HashMap<>();

        private MouseEventForwarder() {
            mouseEventHandlers.put(MouseEvent.MOUSE_PRESSED, this::dispatchMousePressed);
            mouseEventHandlers.put(MouseEvent.MOUSE_RELEASED, this::dispatchMouseReleased);
            mouseEventHandlers.put(MouseEvent.MOUSE_ENTERED, this::dispatchMouseEntered);
            mouseEventHandlers.put(MouseEvent.MOUSE_EXITED, this::dispatchMouseExited);
            mouseEventHandlers.put(MouseEvent.MOUSE_MOVED, this::dispatchMouseMoved);
            mouseEventHandlers.put(MouseEvent.MOUSE_DRAGGED, this::dispatchMouseDragged);
        }

        void forward(MouseEvent event) {
            EventType<? extends MouseEvent> eventType = event.getEventType();
            if (mouseEventHandlers.containsKey(eventType)) {
                // Event types without an entry, such as MOUSE_CLICKED or DRAG_DETECTED, are logged
                // at debug level and dropped, so clicks reach the browser only as press and
                // release pairs carrying a click count.
                mouseEventHandlers.get(eventType)
                                  .accept(event);
            } else {
                Logger.debug("Handler is not found for the event type: {0}", new Object[]{eventType});
            }
        }

        /**
         * Back, forward and any other button outside the four handled cases map to
         * MOUSE_BUTTON_UNSPECIFIED.
         */
        private MouseButton getMouseButton(MouseEvent event) {
            if (event.getButton() == javafx.scene.input.MouseButton.NONE) {
                return MouseButton.NO_BUTTON;
            } else if (event.getButton() == javafx.scene.input.MouseButton.PRIMARY) {
                return MouseButton.PRIMARY;
            } else if (event.getButton() == javafx.scene.input.MouseButton.SECONDARY) {
                return MouseButton.SECONDARY;
            } else if (event.getButton() == javafx.scene.input.MouseButton.MIDDLE) {
                return MouseButton.MIDDLE;
            }
            return MouseButton.MOUSE_BUTTON_UNSPECIFIED;
        }

        /**
         * The local point goes through createPoint for FxPanel insets and clamping, and is then
         * scaled down when the platform is not DPI aware at the current display's scale factor.
         */
        private Point getLocalPoint(MouseEvent event) {
            double x = event.getX();
            double y = event.getY();
            Point point = createPoint(x, y);
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                return Geometry.scaleDown(point, display.scaleFactor());
            }
            return point;
        }

        private Point getScreenPoint(MouseEvent event) {
            double screenX = event.getScreenX();
            double screenY = event.getScreenY();
            // Screen coordinates skip the inset adjustment and the clamping, and only the DPI
            // scaling applies.
            Point point = Geometry.newPoint(screenX, screenY);
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                return Geometry.scaleDown(point, display.scaleFactor());
            }
            return point;
        }

        private KeyModifiers getKeyModifiers(MouseEvent event) {
            return KeyModifiers.newBuilder()
                               .altDown(event.isAltDown())
                               .shiftDown(event.isShiftDown())
                               .controlDown(event.isControlDown())
                               .metaDown(event.isMetaDown())
                               .build();
        }

        private MouseModifiers getMouseModifiers(MouseEvent event) {
            return MouseModifiers.newBuilder()
                                 .primaryButtonDown(event.isPrimaryButtonDown())
                                 .middleButtonDown(event.isMiddleButtonDown())
                                 .secondaryButtonDown(event.isSecondaryButtonDown())
                                 .build();
        }

        private void dispatchMouseEntered(MouseEvent event) {
            widget.dispatch(MouseEntered.newBuilder(getLocalPoint(event))
                                    .button(getMouseButton(event))
                                    .locationOnScreen(getScreenPoint(event))
                                    .keyModifiers(getKeyModifiers(event))
                                    .mouseModifiers(getMouseModifiers(event))
                                    .build());
        }

        private void dispatchMouseExited(MouseEvent event) {
            widget.dispatch(MouseExited.newBuilder(getLocalPoint(event))
                                       .button(getMouseButton(event))
                                       .locationOnScreen(getScreenPoint(event))
                                       .keyModifiers(getKeyModifiers(event))
                                       .mouseModifiers(getMouseModifiers(event))
                                       .build());
        }

        private void dispatchMouseMoved(MouseEvent event) {
            // Moves carry no button because no button is held; drags set it from the event.
            widget.dispatch(MouseMoved.newBuilder(getLocalPoint(event))
                                      .locationOnScreen(getScreenPoint(event))
                                      .keyModifiers(getKeyModifiers(event))
                                      .mouseModifiers(getMouseModifiers(event))
                                      .build());
        }

        private void dispatchMousePressed(MouseEvent event) {
            widget.dispatch(MousePressed.newBuilder(getLocalPoint(event))
                                        .button(getMouseButton(event))
                                        .locationOnScreen(getScreenPoint(event))
                                        .clickCount(event.getClickCount())
                                        .keyModifiers(getKeyModifiers(event))
                                        .mouseModifiers(getMouseModifiers(event))
                                        .build());
        }

        private void dispatchMouseReleased(MouseEvent event) {
            widget.dispatch(MouseReleased.newBuilder(getLocalPoint(event))
                                         .button(getMouseButton(event))
                                         .locationOnScreen(getScreenPoint(event))
                                         .clickCount(event.getClickCount())
                                         .keyModifiers(getKeyModifiers(event))
                                         .mouseModifiers(getMouseModifiers(event))
                                         .build());
        }

        private void dispatchMouseDragged(MouseEvent event) {
            widget.dispatch(MouseDragged.newBuilder(getLocalPoint(event))
                                        .button(getMouseButton(event))
                                        .locationOnScreen(getScreenPoint(event))
                                        .keyModifiers(getKeyModifiers(event))
                                        .mouseModifiers(getMouseModifiers(event))
                                        .build());
        }
    }

    private class SceneChangeListener implements ChangeListener<Scene> {
        @Override
        public void changed(ObservableValue<? extends Scene> observable,
                            Scene oldValue, Scene newValue) {
            // The new scene is applied on a later FX pulse, so the scene's window may already be
            // set when setScene reads it.
            Platform.runLater(() -> setScene(newValue));
        }

        private void setScene(Scene newScene) {
            // The old scene's window listener is removed and the window cleared first, so the
            // widget is hidden before it follows the node into another scene.
            if (scene != null) {
                scene.windowProperty().removeListener(sceneWindowListener);
                setWindow(null);
            }

            scene = newScene;
            if (scene != null) {
                scene.windowProperty().addListener(sceneWindowListener);
                setWindow(scene.getWindow());
                // The tab tracker is restarted because the node's ancestors, and so any enclosing
                // tab, may differ in the new scene.
                tabTracker.restart();
            }
        }
    }

    private class SceneWindowListener implements ChangeListener<Window> {
        @Override
        public void changed(ObservableValue<? extends Window> observable,
                            Window oldValue, Window newValue) {
            // A window change within the same scene goes straight to setWindow, without the
            // deferral used for scene changes.
            setWindow(newValue);
        }
    }

    private class ScrollListener implements EventHandler<ScrollEvent> {
        @Override
        public void handle(ScrollEvent event) {
            double deltaX = event.getDeltaX();
            double deltaY = event.getDeltaY();
            // Only the horizontal text unit is checked, but both deltas are scaled. For example,
            // deltaY = 40 with textDeltaY = 3 sends 120; the absolute value keeps the sign of the
            // pixel delta. With no text units, the raw pixel deltas are sent.
            if (event.getTextDeltaXUnits() != ScrollEvent.HorizontalTextScrollUnits.NONE) {
                deltaX = deltaX * Math.abs(event.getTextDeltaX());
                deltaY = deltaY * Math.abs(event.getTextDeltaY());
            }
            // Each wheel event is reported as UNIT_SCROLL and carries no mouse button modifiers,
            // only keyboard modifiers.
            MouseWheel mouseWheel =
                    MouseWheel.newBuilder(localPointOf(event))
                              .locationOnScreen(screenPointOf(event))
                              .deltaX((float) deltaX)
                              .deltaY((float) deltaY)
                              .scrollType(ScrollType.UNIT_SCROLL)
                              .keyModifiers(keyModifiers(event))
                              .build();
            widget.dispatch(mouseWheel);
        }

        private KeyModifiers keyModifiers(ScrollEvent event) {
            return KeyModifiers.newBuilder().altDown(event.isAltDown())
                               .shiftDown(event.isShiftDown())
                               .controlDown(event.isControlDown())
                               .metaDown(event.isMetaDown())
                               .build();
        }

        /**
         * Uses the same inset adjustment, clamping and DPI scaling as the mouse forwarder's local
         * point, so scroll and mouse positions stay consistent.
         */
        private Point localPointOf(ScrollEvent event) {
            double x = event.getX();
            double y = event.getY();
            Point point = createPoint(x, y);
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                return Geometry.scaleDown(point, display.scaleFactor());
            }
            return point;
        }

        private Point screenPointOf(ScrollEvent event) {
            Point point = Geometry.newPoint(event.getScreenX(), event.getScreenY());
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                return Geometry.scaleDown(point, display.scaleFactor());
            }
            return point;
        }
    }

    private class KeyListener implements EventHandler<KeyEvent> {
        @Override
        public void handle(KeyEvent event) {
            // Events that FocusTraversal treats as traversal return before anything is consumed,
            // so JavaFX can still move focus away from the canvas.
            if (FocusTraversal.isTraversalEvent(event)) {
                return;
            }
            // TAB, UP and DOWN are consumed so JavaFX does not move focus, yet they are still
            // forwarded, so the page receives them.
            suppressTraversalKeys(event);
            keyEventForwarder.forward(event);
        }


        /**
         * Disables keys which may change the self focus.
         * Here goes traversal keys such as TAB, UP and DOWN.
         *
         * @param event keyboard event
         */
        private void suppressTraversalKeys(KeyEvent event) {
            KeyCode keyCode = event.getCode();
            if (keyCode == KeyCode.TAB || keyCode == KeyCode.UP || keyCode == KeyCode.DOWN) {
                event.consume();
            }
        }
    }

    /**
     * Handles mouse events for off-screen rendering.
     * <p>
     * Passes events to a {@link DragAndDropHelper} first.
     * </p>
     * <p>
     * In case the event is not handled by the {@link DragAndDropHelper} it is forwarded to a
     * {@link MouseEventForwarder} by the handler.
     * </p>
     */
    private class MouseListener implements EventHandler<MouseEvent> {
        @Override
        public void handle(MouseEvent event) {
            // The drag-and-drop helper sees each event first. It reaches the mouse forwarder only
            // when the helper reports that it did not handle it.
            if (!dragAndDropHelper.handleMouseEvent(event)) {
                mouseEventForwarder.forward(event);
            }
        }
    }

    private class FocusListener implements ChangeListener<Boolean> {
        @Override
        public void changed(ObservableValue<? extends Boolean> observable,
                            Boolean oldValue, Boolean newValue) {
            // Focus changes can arrive after the browser has closed; they are ignored then, so no
            // focus call reaches a closed widget.
            if (widget.isClosed()) {
                return;
            }
            if (isFocused()) {
                widget.focus();
            } else if (!skipUnfocus) {
                widget.unfocus();
            }
        }
    }

    /**
     * Notifies the browser about changes of the view's size.
     */
    private class SizeChangedListener {

        /**
         * A single listener instance is added to both width and height, so stop can remove exactly
         * what start added. Calling start twice registers it twice.
         */
        private final ChangeListener<Number> listener = ((observable, oldValue, newValue) -> {
            notifyBoundsUpdated();
        });

        private void start() {
            heightProperty().addListener(listener);
            widthProperty().addListener(listener);
        }

        private void stop() {
            heightProperty().removeListener(listener);
            widthProperty().removeListener(listener);
        }
    }
}
