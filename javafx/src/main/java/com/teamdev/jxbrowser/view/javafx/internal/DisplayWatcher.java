/*
 * Tracks which display a JavaFX window is on and at what scale factor, and reports changes through
 * the base class's changeDisplay. attach registers listeners on the window's x, y and showing
 * properties and, outside Java 8, on its render scale properties; detach removes those same
 * listener instances. Each listener asks the toolkit library for the display of the window's
 * native handle and passes a new Display to the base class. On Linux, or when the headless
 * property is present, newInstance returns a watcher whose attach and detach do nothing.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.internal.Display;
import com.teamdev.jxbrowser.internal.SystemProperties;
import com.teamdev.jxbrowser.internal.ToolkitLibrary;
import com.teamdev.jxbrowser.internal.reflect.Methods;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.view.javafx.internal.window.NativeAwareWindow;

import java.lang.reflect.Method;

import javafx.beans.property.DoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.stage.Window;

/**
 * Detects currently used Display of the Toolkit window.
 */
public class DisplayWatcher extends com.teamdev.jxbrowser.internal.DisplayWatcher<NativeAwareWindow> {

    /**
     * Re-detects the display whenever the window is moved.
     */
    private final ChangeListener<Number> windowLocationListener = (o, ov, nv) -> notifyWindowStateChanged();
    /**
     * These listeners are kept as fields so unwatchWindow can remove exactly the instances that
     * watchWindow added.
     */
    private final ChangeListener<Boolean> windowShowingListener;
    private final ChangeListener<Number> scaleFactorListener;
    private NativeAwareWindow window;

    private DisplayWatcher(Observer observer) {
        super(observer);
        // Becoming shown triggers detection at once, since notifyWindowStateChanged does nothing
        // while the window is hidden.
        windowShowingListener = (o, ov, nv) -> notifyWindowStateChanged();
        scaleFactorListener = (observable, oldValue, newValue) ->
                notifyScaleFactorChanged(newValue.doubleValue());
    }

    /**
     * The no-op variant gets a null observer; it never attaches a window, so none of its listeners
     * ever notify.
     */
    static DisplayWatcher newInstance(Observer observer) {
        if (SystemProperties.hasProperty("jxbrowser.desktop.headless.on") || Environment.isLinux()) {
            return new NopDisplayWatcher();
        }
        return new DisplayWatcher(observer);
    }

    @Override
    public void attach(NativeAwareWindow window) {
        Preconditions.checkNotNull(window);
        // Attaching again to the same toolkit window keeps the existing listeners instead of
        // adding them twice. A different window must be detached first.
        if (isAttached()) {
            if (this.window.toolkitWindow() != window.toolkitWindow()) {
                throw new IllegalStateException("DisplayWatcher must be detached");
            }
        } else {
            // Must be assigned before watchWindow runs, because the render scale lookups read
            // this.window.
            this.window = window;
            watchWindow(window);
        }
    }

    public void detach() {
        // Does nothing when not attached, so repeated detach calls have no effect.
        if (isAttached()) {
            unwatchWindow(this.window);
            // Cleared only after unwatchWindow, which still needs the window to look up the render
            // scale properties.
            this.window = null;
        }
    }

    /**
     * Detects the display of the shown window and its scale factor and passes them on.
     */
    void notifyWindowStateChanged() {
        // Returns early while detached or hidden. If no native handle is found, nothing is
        // reported and the last display stays in effect.
        if (window == null || !window.toolkitWindow()
                .isShowing()) {
            return;
        }
        window.findNativeId()
              .ifPresent(windowHandle -> {
                  final ToolkitLibrary library = ToolkitLibrary.instance();
                  String displayId = library.getDisplayIdForWindow(windowHandle);
                  // The scale factor is taken from the display that was found, not from the
                  // window's own render scale.
                  double scaleFactor = library.getScaleFactorForDisplay(displayId);
                  changeDisplay(displayId, scaleFactor);
              });
    }

    private void watchWindow(NativeAwareWindow window) {
        Window toolkitWindow = window.toolkitWindow();
        toolkitWindow.xProperty()
                     .addListener(windowLocationListener);
        toolkitWindow.yProperty()
                     .addListener(windowLocationListener);
        toolkitWindow.showingProperty()
                     .addListener(windowShowingListener);
        // The Java 8 Window has no render scale properties, so there only moves and showing
        // changes trigger detection.
        if (!Environment.isJre8()) {
            renderScaleXProperty().addListener(scaleFactorListener);
            renderScaleYProperty().addListener(scaleFactorListener);
        }
    }

    private void unwatchWindow(NativeAwareWindow window) {
        Window toolkitWindow = window.toolkitWindow();
        toolkitWindow.xProperty()
                     .removeListener(windowLocationListener);
        toolkitWindow.yProperty()
                     .removeListener(windowLocationListener);
        toolkitWindow.showingProperty()
                     .removeListener(windowShowingListener);
        if (!Environment.isJre8()) {
            renderScaleXProperty().removeListener(scaleFactorListener);
            renderScaleYProperty().removeListener(scaleFactorListener);
        }
    }

    /**
     * Here the new scale value is passed to the library along with the handle to find the display.
     * Both the X and Y listeners call this method, so a change to both scales reports twice.
     */
    private void notifyScaleFactorChanged(final double scaleFactor) {
        if (window == null || !window.toolkitWindow()
                .isShowing()) {
            return;
        }
        window.findNativeId()
              .ifPresent(windowHandle -> {
                  final ToolkitLibrary library = ToolkitLibrary.instance();
                  String displayId = library.getDisplayIdForWindowAndScale(windowHandle,
                                                                           scaleFactor);
                  changeDisplay(displayId, scaleFactor);
              });
    }

    private void changeDisplay(String displayId, double deviceScaleFactor) {
        changeDisplay(new Display(displayId, deviceScaleFactor));
    }

    private boolean isAttached() {
        return window != null;
    }

    private DoubleProperty renderScaleXProperty() {
        return doubleProperty("renderScaleXProperty");
    }

    private DoubleProperty renderScaleYProperty() {
        return doubleProperty("renderScaleYProperty");
    }

    /**
     * Looks the property up by reflection, as it is missing from the Java 8 {@link Window}.
     */
    private DoubleProperty doubleProperty(String methodName) {
        // Looked up on each call from the current window, so watchWindow and unwatchWindow each
        // fetch the property objects themselves.
        Method property = Methods.getMethod(Window.class, methodName);
        return Methods.invoke(window.toolkitWindow(), property);
    }

    private final static class NopDisplayWatcher extends DisplayWatcher {

        private NopDisplayWatcher() {
            super(null);
        }

        @Override
        public void attach(NativeAwareWindow window) {}

        @Override
        public void detach() {}
    }
}
