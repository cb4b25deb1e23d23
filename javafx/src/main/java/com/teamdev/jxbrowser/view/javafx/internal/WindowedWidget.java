/*
 * Hosts a native browser widget inside a JavaFX node by attaching it to the native window of the
 * node's scene. Scene and window changes pass through setScene and setWindow, which move listeners
 * and call hide() and show(). show() registers per-attach listeners, moves state from DETACHED to
 * ATTACHING and asks the widget to attach, and onAttached completes the move to ATTACHED on the FX
 * thread. Size, position, window location and display changes all reach notifyBoundsUpdated, which
 * sends bounds in window and screen coordinates. Parent visibility, tab selection, window showing
 * and iconifying call show() or hide(), and a BrowserClosed event runs close().
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.browser.event.FocusGained;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.Display;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.internal.Geometry;
import com.teamdev.jxbrowser.view.javafx.internal.window.FxPanel;
import com.teamdev.jxbrowser.view.javafx.internal.window.NativeAwareWindow;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.transform.Transform;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * The regular mode for Linux and Windows based operating systems.
 */
public class WindowedWidget extends StackPane implements BrowserNode {

    /**
     * Listeners are kept as fields so that the same instance can later be removed from each
     * property it was added to.
     */
    private final FocusListener focusListener;
    private final SizeChangedListener widthListener;
    private final SizeChangedListener heightListener;
    private final SceneWindowListener sceneWindowListener;
    private final SceneChangeListener sceneChangeListener;
    private final WindowShowingListener windowShowingListener;
    private final WindowLocationListener windowLocationListener;
    private final WindowIconifiedListener windowIconifiedListener;
    private final GlobalFocusOwnerListener globalFocusOwnerListener;
    private final SceneBasedPositionListener sceneBasedPositionListener;

    /**
     * Consulted before attaching and before sending bounds, so a node that is not visible never
     * attaches and never reports bounds.
     */
    private final NodeVisibility nodeVisibility;
    private final ParentTabTracker parentTabTracker;
    private final ParentVisibilityTracker parentVisibilityTracker;
    private final BrowserWidget widget;
    /**
     * Reports display changes of the attached window to onDisplayChanged.
     */
    private final DisplayWatcher displayWatcher;

    /**
     * Becomes ATTACHING when attaching starts, and ATTACHED only after the native widget has been
     * shown on the FX thread.
     */
    private State state;
    private Scene scene;
    /**
     * Starts as the primary display and is replaced by onDisplayChanged; its scale factor decides
     * whether bounds are scaled down.
     */
    private Display display;
    /**
     * focusGained and windowedDoneTabbing are created in show() and unsubscribed in
     * unregisterWidgetListeners().
     */
    private Subscription focusGained;
    /**
     * Stays null while the scene has no window; attach() reads its native id.
     */
    private NativeAwareWindow window;

    private Subscription windowedDoneTabbing;
    private final Subscription browserClosed;

    public WindowedWidget(BrowserWidget widget) {
        this.widget = widget;
        // Every node starts detached, so the first show() passes its state guard.
        state = State.DETACHED;
        // Initialize all listeners.
        focusListener = new FocusListener();
        widthListener = new SizeChangedListener();
        heightListener = new SizeChangedListener();
        sceneWindowListener = new SceneWindowListener();
        windowLocationListener = new WindowLocationListener();
        windowShowingListener = new WindowShowingListener();
        globalFocusOwnerListener = new GlobalFocusOwnerListener();
        sceneChangeListener = new SceneChangeListener();
        sceneBasedPositionListener = new SceneBasedPositionListener();
        windowIconifiedListener = new WindowIconifiedListener();
        // Install listeners.
        parentTabTracker = ParentTabTracker.newBuilder()
                                           .forNode(this)
                                           .whenTabSelected(this::show)
                                           .whenTabDeselected(this::hide)
                                           .build();
        // The visibility tracker starts here, in the constructor, while parentTabTracker starts
        // only when a scene is set.
        parentVisibilityTracker = ParentVisibilityTracker.newBuilder()
                                                         .forNode(this)
                                                         .onShow(this::show)
                                                         .onHide(this::hide)
                                                         .build();
        nodeVisibility = NodeVisibility.newInstance(this);
        display = Display.primaryDisplay();
        displayWatcher = DisplayWatcher.newInstance(this::onDisplayChanged);
        setFocusTraversable(true);
        parentVisibilityTracker.start();
        sceneProperty().addListener(sceneChangeListener);
        // Moves of this node relative to the scene trigger bounds updates through
        // SceneBasedPositionListener.
        localToSceneTransformProperty().addListener(sceneBasedPositionListener);
        // Closing the browser tears this node down through close().
        browserClosed = widget.browser().on(BrowserClosed.class, event -> close());
    }

    private void close() {
        // Remove listeners.
        hide();
        // hide() runs first so the widget is hidden and the per-attach listeners are removed
        // before the scene, window and tracker listeners go.
        sceneProperty().removeListener(sceneChangeListener);
        localToSceneTransformProperty().removeListener(sceneBasedPositionListener);
        parentTabTracker.stop();
        removeSceneListeners();
        removeWindowListeners();
        parentVisibilityTracker.stop();
        browserClosed.unsubscribe();
        // Re-focus the native window once the browser is closed.
        if (Environment.isWindows()) {
            // The refocus runs later on the FX thread, after the teardown has finished.
            Platform.runLater(this::reFocusNativeWindow);
        }
    }

    private void setFocus(boolean focus) {
        if (focus) {
            widget.focus();
        } else {
            widget.unfocus();
        }
    }

    private void show() {
        // A node that is not visible is never attached, and a show() whose attach is still
        // pending is not repeated.
        if (state != State.DETACHED || nodeVisibility.isNotVisible()) {
            return;
        }
        // These listeners exist only while the widget is attaching or attached; hide() removes
        // them.
        heightProperty().addListener(heightListener);
        widthProperty().addListener(widthListener);
        focusedProperty().addListener(focusListener);
        // A browser focus gain asks for FX focus on the FX thread, and FocusListener then passes
        // the node's focus back to the widget.
        focusGained = widget.browser().on(FocusGained.class,
            event -> Platform.runLater(this::requestFocus));
        // When the browser finishes tabbing, focus traversal is moved to the next FX node on the
        // FX thread.
        windowedDoneTabbing = widget.on(DoneTabbing.class,
            event -> Platform.runLater(() -> FocusTraversal.traverseFocus(this, event)));
        // The state is set before attach() so that a second show() while the attach is pending
        // returns at the guard.
        state = State.ATTACHING;
        attach();
    }

    private synchronized void hide() {
        // hide() from DETACHED does nothing, so calling it twice is harmless.
        if (state == State.DETACHED) {
            return;
        }
        // Remove listeners
        unregisterWidgetListeners();
        // Hide the widget only if it is not closed yet.
        if (!widget.isClosed()) {
            // A closed widget is not hidden again; only the listeners and state are cleared.
            widget.hide();
        }
        // DETACHED lets a later show() attach again.
        state = State.DETACHED;
    }

    private void unregisterWidgetListeners() {
        focusedProperty().removeListener(focusListener);
        widthProperty().removeListener(widthListener);
        heightProperty().removeListener(heightListener);
        if (focusGained != null) {
            focusGained.unsubscribe();
        }
        if (windowedDoneTabbing != null) {
            windowedDoneTabbing.unsubscribe();
        }
    }

    private void detach() {
        // Only Linux detaches the widget; on other systems hide() alone is used.
        if (Environment.isLinux()) {
            // The widget is detached only on Linux.
            widget.detach();
        }
    }

    private void attach() {
        if (nodeVisibility.isNotVisible()) {
            return;
        }
        // The native id of the current window is used; the widget reports back through onAttached
        // or onAttachFailed.
        widget.attach(window.nativeId(), this::onAttached, this::onAttachFailed);
    }

    private void onAttached() {
        // The callback may arrive off the FX thread, and the node may have been hidden or have
        // left the scene in the meantime, so the state and visibility are checked again.
        Platform.runLater(() -> {
            // If hide() ran while the attach was pending, the state is DETACHED and the late
            // result is dropped.
            if (state != State.ATTACHING) {
                return;
            }
            // On success the widget is shown, the display is checked again, the bounds are sent,
            // and only then is the state set to ATTACHED.
            if (nodeVisibility.isVisibleOnScene()) {
                widget.show();
                displayWatcher.notifyWindowStateChanged();
                notifyBoundsUpdated();
                state = State.ATTACHED;
            } else {
                // A node that left the scene during the attach is hidden instead of being shown.
                hide();
            }
        });
    }

    private void onAttachFailed() {
        // Close the widget when attaching fails.
        Platform.runLater(this::close);
    }

    @Override
    public NativeAwareWindow window() {
        return window;
    }

    /**
     * Passes the current bounds of this node in window and screen coordinates to the widget.
     */
    private void notifyBoundsUpdated() {
        if (nodeVisibility.isNotVisible()) {
            return;
        }
        // The casts truncate, so a width of 640.6 becomes 640; a zero size or a missing scene
        // sends no bounds at all.
        int width = (int) getWidth();
        int height = (int) getHeight();
        Scene scene = getScene();
        if (width > 0 && height > 0 && scene != null) {
            // Widget location in screen coordinates.
            Point2D widgetLocation = localToScreen(0, 0);
            double screenX = widgetLocation.getX();
            double screenY = widgetLocation.getY();

            double sceneX = scene.getX();
            double sceneY = scene.getY();

            Window window = scene.getWindow();
            double windowX = window.getX();
            double windowY = window.getY();

            // Window coordinates are the screen position minus the window origin minus the scene
            // offset, so a node at screen (400, 300) in a window at (100, 100) with a scene at (8,
            // 31) gives (292, 169).
            Point inWindow = Point.of((int) Math.round(screenX - windowX - sceneX),
                                      (int) Math.round(screenY - windowY - sceneY));
            inWindow = adjustForFxPanel(window, inWindow);
            Rect boundsInWindow = Geometry.newRect(inWindow.x(), inWindow.y(), width, height);
            // Screen bounds keep the unrounded screen coordinates, while window bounds use the
            // rounded point.
            Rect boundsInScreen = Geometry.newRect(screenX, screenY, width, height);

            // Both rectangles are scaled by the same factor, so they stay consistent with each
            // other.
            if (!HiDpi.isPlatformDpiAware(display.scaleFactor())) {
                // The platform is not DPI aware, so the bounds are scaled down
                // by the display scale factor.
                boundsInWindow = Geometry.scaleDown(boundsInWindow, display.scaleFactor());
                boundsInScreen = Geometry.scaleDown(boundsInScreen, display.scaleFactor());
            }
            widget.bounds(boundsInWindow, boundsInScreen);
        }
    }

    private Point adjustForFxPanel(Window window, Point point) {
        // If an FxPanel hosts the window, the point is converted to AWT coordinates; otherwise it
        // is returned unchanged.
        return FxPanel.findFor(window).map(panel -> panel.toAwtCoordinates(point)).orElse(point);
    }

    private void addWindowListeners() {
        if (window != null) {
            Window toolkitWindow = window.toolkitWindow();
            toolkitWindow.xProperty().addListener(windowLocationListener);
            toolkitWindow.yProperty().addListener(windowLocationListener);
            toolkitWindow.showingProperty().addListener(windowShowingListener);
            // Only a Stage has an iconified property, so other windows get no minimize or restore
            // handling.
            if (toolkitWindow instanceof Stage) {
                ((Stage) toolkitWindow).iconifiedProperty().addListener(windowIconifiedListener);
            }
            // Display tracking follows the window and is dropped in removeWindowListeners().
            displayWatcher.attach(window);
        }
    }

    private void removeWindowListeners() {
        if (window != null) {
            Window toolkitWindow = window.toolkitWindow();
            toolkitWindow.xProperty().removeListener(windowLocationListener);
            toolkitWindow.yProperty().removeListener(windowLocationListener);
            toolkitWindow.showingProperty().removeListener(windowShowingListener);
            if (toolkitWindow instanceof Stage) {
                ((Stage) toolkitWindow).iconifiedProperty().removeListener(windowIconifiedListener);
            }
            displayWatcher.detach();
        }
    }

    private void setWindow(Window newWindow) {
        // The old window is released and the widget hidden before the new window is taken, so the
        // widget attaches only to the current window.
        if (window != null) {
            removeWindowListeners();
            hide();
        }
        if (newWindow != null) {
            window = NativeAwareWindow.newInstance(newWindow);
            addWindowListeners();
            show();
        } else {
            // With no window, nothing is attached until SceneWindowListener sets one.
            window = null;
        }
    }

    private void addSceneListeners() {
        if (scene != null) {
            scene.focusOwnerProperty().addListener(globalFocusOwnerListener);
            scene.windowProperty().addListener(sceneWindowListener);
        }
    }

    private void removeSceneListeners() {
        if (scene != null) {
            scene.focusOwnerProperty().removeListener(globalFocusOwnerListener);
            scene.windowProperty().removeListener(sceneWindowListener);
        }
    }

    /**
     * The new display's id goes to the widget before the bounds are recomputed, so the scale check
     * uses the new display.
     */
    private void onDisplayChanged(Display display) {
        this.display = display;
        widget.displayId(display.id());
        notifyBoundsUpdated();
    }

    /**
     * Drag and drop requests are accepted but have no effect in this mode.
     */
    @Override
    public void enableDragAndDrop() {
        // Do nothing.
    }

    @Override
    public void disableDragAndDrop() {
        // Do nothing.
    }

    /**
     * The normal cycle is DETACHED, then ATTACHING in show(), ATTACHED in onAttached, and back to
     * DETACHED in hide().
     */
    private enum State {
        ATTACHING,
        ATTACHED,
        DETACHED
    }

    /**
     * Listens for the changes of current scene at which this has been added.
     */
    private class SceneChangeListener implements ChangeListener<Scene> {

        @Override
        public void changed(ObservableValue<? extends Scene> observable, Scene oldValue,
                            Scene newValue) {
            // The scene switch is run later on the FX thread rather than inside the property
            // notification.
            Platform.runLater(() -> setScene(newValue));
        }

        private void setScene(Scene newScene) {
            // The old scene is fully released (tab tracking, scene listeners and window) before
            // the new one is taken.
            if (scene != null) {
                // If the focused widget is removed from the scene, focus the native
                // window back.
                if (newScene == null && Environment.isWindows() && isFocused()) {
                    // Losing the scene while focused on Windows returns focus to the native window
                    // first.
                    reFocusNativeWindow();
                }
                parentTabTracker.stop();
                removeSceneListeners();
                setWindow(null);
            }
            scene = newScene;
            // A null scene leaves the node with no trackers and no window until it is added to a
            // scene again.
            if (scene != null) {
                parentTabTracker.start();
                addSceneListeners();
                setWindow(scene.getWindow());
            }
        }
    }

    /**
     * Tracks the location of the window.
     */
    private class WindowLocationListener implements ChangeListener<Number> {

        /**
         * Both x and y changes of the window trigger a fresh bounds update.
         */
        @Override
        public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                            Number newValue) {
            notifyBoundsUpdated();
        }
    }

    /**
     * Minimizes/restores the browser when the window hosting the widget is minimized/restored.
     */
    private class WindowIconifiedListener implements ChangeListener<Boolean> {

        /**
         * Whether the widget was attached when the window was minimized.
         */
        private boolean wasAttachedAtMinimize;

        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean wasIconified,
                            Boolean isIconified) {
            if (isIconified) {
                // The state at minimize time is remembered, so a restore is applied only to a
                // widget that was attached when minimized.
                wasAttachedAtMinimize = WindowedWidget.this.state == State.ATTACHED;
                if (wasAttachedAtMinimize) {
                    minimize();
                }
            } else if (wasAttachedAtMinimize) {
                restore();
            }
        }

        private void restore() {
            // On Linux the widget is also detached and reattached through hide() and show() around
            // the minimize and restore calls.
            if (Environment.isLinux()) {
                WindowedWidget.this.show();
            }
            widget.restore();
        }

        private void minimize() {
            if (Environment.isLinux()) {
                WindowedWidget.this.hide();
            }
            widget.minimize();
        }
    }

    /**
     * Listens for changes of the window of the scene with this widget.
     */
    private class SceneWindowListener implements ChangeListener<Window> {

        @Override
        public void changed(ObservableValue<? extends Window> observable, Window oldValue,
                            Window newValue) {
            setWindow(newValue);
        }
    }

    /**
     * Tracks the changes of focus of this widget.
     */
    private class FocusListener implements ChangeListener<Boolean> {

        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                            Boolean newValue) {
            setFocus(newValue);
        }
    }

    /**
     * Listens for any size updates of this widget.
     */
    private class SizeChangedListener implements ChangeListener<Number> {

        @Override
        public void changed(ObservableValue<? extends Number> observable, Number oldValue,
                            Number newValue) {
            notifyBoundsUpdated();
        }
    }

    /**
     * Shows or hides the widget when the window hosting it is shown or hidden.
     */
    private class WindowShowingListener implements ChangeListener<Boolean> {

        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
                            Boolean newValue) {
            // A window that becomes hidden hides the widget and, on Linux, detaches it as well.
            if (newValue) {
                show();
            } else {
                hide();
                detach();
            }
        }
    }

    /**
     * Listens for any changes of focus owner of the scene where this widget is added.
     */
    private class GlobalFocusOwnerListener implements ChangeListener<Node> {

        @Override
        public void changed(ObservableValue<? extends Node> observable, Node oldValue,
                            Node newValue) {
            // The case when the focus gets shifted from this component
            // to another one in this window or to another window.
            if (oldValue instanceof WindowedWidget && !(newValue instanceof WindowedWidget)) {
                // On Windows focus leaving the widget is returned to the native window, and on
                // Linux to the FX window, but only while that window is focused.
                if (Environment.isWindows()) {
                    Scene scene = getScene();
                    if (scene != null && scene.getWindow().isFocused()) {
                        reFocusNativeWindow();
                    }
                }
                if (Environment.isLinux()) {
                    Scene scene = getScene();
                    if (scene != null && scene.getWindow().isFocused()) {
                        scene.getWindow().requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Tracks position changes in relation to scene.
     */
    private class SceneBasedPositionListener implements ChangeListener<Transform> {

        @Override
        public void changed(ObservableValue<? extends Transform> observable, Transform oldValue,
                            Transform newValue) {
            // The update is skipped when this node or its parent is not in a scene or the scene
            // has no window.
            if (getScene() == null || isDetachedFromScene()) {
                return;
            }
            if (getScene().getWindow() == null) {
                return;
            }
            Point2D parentPosition = getParent().localToScreen(0, 0);
            // Skip the update while the parent position is not known.
            if (!Double.isNaN(parentPosition.getX()) && !Double.isNaN(parentPosition.getY())) {
                // A NaN parent position means the screen position is not yet known, so no bounds
                // are sent.
                notifyBoundsUpdated();
            }
        }

        /**
         * Detached means there is no parent, or the parent itself has no parent.
         */
        private boolean isDetachedFromScene() {
            Parent view = getParent();
            return view == null || view.getParent() == null;
        }
    }

    private void reFocusNativeWindow() {
        // Calling this on any system but Windows throws IllegalStateException.
        Preconditions.checkState(Environment.isWindows());
        if (window != null) {
            window.focusNatively();
        }
    }
}
