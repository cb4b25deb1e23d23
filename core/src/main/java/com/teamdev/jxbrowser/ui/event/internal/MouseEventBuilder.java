/*
 * Holds the setters that the mouse event builders share. The constructor writes the location
 * first, and every other field goes through InputEventBuilder.set by its protobuf field name.
 */
package com.teamdev.jxbrowser.ui.event.internal;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.ui.MouseButton;
import com.teamdev.jxbrowser.ui.MouseModifiers;
import com.teamdev.jxbrowser.ui.Point;

/**
 * The base of the mouse events' builders.
 */
public abstract class MouseEventBuilder<B extends MouseEventBuilder<B, E>, E>
        extends InputEventBuilder<B, E> {

    /**
     * Sets location in the constructor, so every mouse event carries one before any optional
     * field.
     */
    protected MouseEventBuilder(Message.Builder builder, Point location) {
        super(builder);
        set("location", location);
    }

    public B locationOnScreen(Point value) {
        return set("location_on_screen", value);
    }

    /**
     * When the button is a protobuf enum constant, set swaps it for its value descriptor, which
     * setField requires.
     */
    public B button(MouseButton value) {
        return set("button", value);
    }

    /**
     * The value is passed on as given; no range is checked here.
     */
    public B clickCount(int value) {
        return set("click_count", value);
    }

    public B mouseModifiers(MouseModifiers value) {
        return set("mouse_modifiers", value);
    }
}
