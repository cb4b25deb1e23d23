package com.teamdev.jxbrowser.view.javafx.internal;

import javafx.beans.value.ChangeListener;
import javafx.stage.Window;

/**
 * Sends the bounds of an off-screen widget again when its window moves.
 */
final class OffScreenWindowListeners {

    private final ChangeListener<Number> locationListener;
    private Window window;

    private OffScreenWindowListeners(OffScreenRenderWidget widget) {
        locationListener = (observable, oldValue, newValue) -> widget.notifyBoundsUpdated();
    }

    static OffScreenWindowListeners newInstance(OffScreenRenderWidget widget) {
        return new OffScreenWindowListeners(widget);
    }

    /**
     * Listens to the window, and no more to the one before.
     */
    void start(Window window) {
        stop();
        this.window = window;
        window.xProperty().addListener(locationListener);
        window.yProperty().addListener(locationListener);
    }

    void stop() {
        if (window != null) {
            window.xProperty().removeListener(locationListener);
            window.yProperty().removeListener(locationListener);
            window = null;
        }
    }
}
