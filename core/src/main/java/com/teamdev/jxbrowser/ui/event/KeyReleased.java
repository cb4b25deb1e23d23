/*
 * Public type of a key-release event. Its Builder hands a fresh rpc KeyReleased message builder
 * and the key code to KeyEventBuilder.
 */
package com.teamdev.jxbrowser.ui.event;

import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.event.internal.KeyEventBuilder;

/**
 * A key has been released.
 */
public interface KeyReleased extends InputEvent {

    static Builder newBuilder(KeyCode keyCode) {
        return new Builder(keyCode);
    }

    /**
     * Builds the event.
     */
    final class Builder extends KeyEventBuilder<Builder, KeyReleased> {

        /**
         * Private, so a builder always starts from newBuilder with a key code.
         */
        private Builder(KeyCode keyCode) {
            super(com.teamdev.jxbrowser.ui.internal.rpc.KeyReleased.newBuilder(), keyCode);
        }
    }
}
