package com.teamdev.jxbrowser.view.javafx.internal.window;

import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.internal.AwtHelperLibrary;
import com.teamdev.jxbrowser.internal.NativeLibrary;

import java.util.Optional;

import javafx.stage.Window;

/**
 * A JavaFX window and the native window that shows it. The native id is looked up when it is
 * first asked for after the window is shown, on the FX thread.
 */
public final class NativeAwareWindow {

    private final Window window;
    private long nativeId;

    private NativeAwareWindow(Window window) {
        this.window = Preconditions.checkNotNull(window);
        // Each show gives the window a new native window, so its id is looked up again.
        window.showingProperty().addListener((observable, wasShowing, isShowing) -> nativeId = 0);
    }

    public static NativeAwareWindow newInstance(Window window) {
        return new NativeAwareWindow(window);
    }

    public Window toolkitWindow() {
        return window;
    }

    /**
     * Returns the native id of the window, or 0 when it isn't found.
     */
    public long nativeId() {
        return findNativeId().orElse(0L);
    }

    /**
     * Finds the native id: of the Swing window of a {@link FxPanel}, or of the window that a
     * {@link BeaconWindow} shown over it belongs to.
     */
    public Optional<Long> findNativeId() {
        if (nativeId == 0) {
            Optional<FxPanel> panel = FxPanel.findFor(window);
            if (panel.isPresent()) {
                nativeId = AwtHelperLibrary.instance().getWindowHandle(panel.get().awtWindow());
            } else {
                NativeLibrary.load();
                nativeId = BeaconWindow.findOwnerId(window).orElse(0L);
            }
        }
        return nativeId == 0 ? Optional.empty() : Optional.of(nativeId);
    }

    /**
     * Gives the window the platform's focus back, such as from the engine's native window.
     */
    public void focusNatively() {
        window.requestFocus();
    }
}
