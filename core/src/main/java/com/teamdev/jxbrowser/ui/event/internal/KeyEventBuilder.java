/*
 * Adds the key code and typed character on top of the by-name field setting of InputEventBuilder.
 */
package com.teamdev.jxbrowser.ui.event.internal;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.ui.KeyCode;

/**
 * The base of the keyboard events' builders.
 */
public abstract class KeyEventBuilder<B extends KeyEventBuilder<B, E>, E>
        extends InputEventBuilder<B, E> {

    /**
     * Sets key_code in the constructor, so every key event has one before any other setter runs.
     */
    protected KeyEventBuilder(Message.Builder builder, KeyCode keyCode) {
        super(builder);
        set("key_code", keyCode);
    }

    /**
     * The char is widened to its UTF-16 code unit; for example, 'a' is sent as 97.
     */
    public B keyChar(char value) {
        return set("key_char", (int) value);
    }
}
