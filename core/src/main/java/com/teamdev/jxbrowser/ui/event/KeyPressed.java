/*
 * Public type of a key-press event. Its Builder hands a fresh rpc KeyPressed message builder and
 * the key code to KeyEventBuilder.
 */
package com.teamdev.jxbrowser.ui.event;

import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.event.internal.KeyEventBuilder;

/**
 * A key has been pressed.
 */
public interface KeyPressed extends InputEvent {

    static Builder newBuilder(KeyCode keyCode) {
        return new Builder(keyCode);
    }

    /**
     * Builds the event.
     */
    final class Builder extends KeyEventBuilder<Builder, KeyPressed> {

        /**
         * Private, so a builder always starts from newBuilder with a key code.
         */
        private Builder(KeyCode keyCode) {
            super(com.teamdev.jxbrowser.ui.internal.rpc.KeyPressed.newBuilder(), keyCode);
        }
    }
}
