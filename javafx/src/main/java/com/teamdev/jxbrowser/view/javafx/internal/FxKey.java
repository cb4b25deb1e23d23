/*
 * Wraps a JavaFX KeyCode as a non-null value whose equality and hash come from that code, so it
 * can serve as a map key when keyboard events are translated.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * A key of the JavaFX keyboard events.
 */
final class FxKey {

    private final KeyCode code;

    private FxKey(KeyCode code) {
        // A null code fails here with NullPointerException rather than later in hashCode.
        this.code = Preconditions.checkNotNull(code);
    }

    static FxKey from(KeyEvent event) {
        return of(event.getCode());
    }

    static FxKey of(KeyCode code) {
        return new FxKey(code);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FxKey && ((FxKey) o).code == code;
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
