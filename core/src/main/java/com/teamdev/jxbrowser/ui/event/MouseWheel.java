package com.teamdev.jxbrowser.ui.event;

import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.ScrollType;
import com.teamdev.jxbrowser.ui.event.internal.InputEventBuilder;

/**
 * The mouse wheel or the touchpad has scrolled the view.
 */
public interface MouseWheel extends InputEvent {

    /**
     * Starts building the event at the location in the view.
     */
    static Builder newBuilder(Point location) {
        return new Builder(location);
    }

    /**
     * Builds the event.
     */
    final class Builder extends InputEventBuilder<Builder, MouseWheel> {

        private Builder(Point location) {
            super(com.teamdev.jxbrowser.ui.internal.rpc.MouseWheel.newBuilder());
            set("location", location);
        }

        public Builder locationOnScreen(Point value) {
            return set("location_on_screen", value);
        }

        public Builder deltaX(float value) {
            return set("delta_x", value);
        }

        public Builder deltaY(float value) {
            return set("delta_y", value);
        }

        public Builder scrollType(ScrollType value) {
            return set("scroll_type", value);
        }
    }
}
