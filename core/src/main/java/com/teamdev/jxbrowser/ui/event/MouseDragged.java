package com.teamdev.jxbrowser.ui.event;

import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.event.internal.MouseEventBuilder;

/**
 * The mouse has moved with a button pressed.
 */
public interface MouseDragged extends InputEvent {

    /**
     * Starts building the event at the location in the view.
     */
    static Builder newBuilder(Point location) {
        return new Builder(location);
    }

    /**
     * Builds the event.
     */
    final class Builder extends MouseEventBuilder<Builder, MouseDragged> {

        private Builder(Point location) {
            super(com.teamdev.jxbrowser.ui.internal.rpc.MouseDragged.newBuilder(), location);
        }
    }
}
