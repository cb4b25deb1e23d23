package com.teamdev.jxbrowser.ui.event;

import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.event.internal.MouseEventBuilder;

/**
 * The mouse has left the view.
 */
public interface MouseExited extends InputEvent {

    /**
     * Starts building the event at the location in the view.
     */
    static Builder newBuilder(Point location) {
        return new Builder(location);
    }

    /**
     * Builds the event.
     */
    final class Builder extends MouseEventBuilder<Builder, MouseExited> {

        private Builder(Point location) {
            super(com.teamdev.jxbrowser.ui.internal.rpc.MouseExited.newBuilder(), location);
        }
    }
}
