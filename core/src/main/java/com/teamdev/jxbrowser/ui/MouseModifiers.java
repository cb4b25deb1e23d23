/*
 * Public mouse-button type whose values are generated rpc MouseModifiers messages. The Builder
 * sets one flag per call, chains, and returns the built message typed as this interface.
 */
package com.teamdev.jxbrowser.ui;

/**
 * The mouse buttons held down during a mouse event.
 */
public interface MouseModifiers {

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds the modifiers.
     */
    final class Builder {

        /**
         * Any button never set stays at the protobuf default, false.
         */
        private final com.teamdev.jxbrowser.ui.internal.rpc.MouseModifiers.Builder builder =
                com.teamdev.jxbrowser.ui.internal.rpc.MouseModifiers.newBuilder();

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder() {
        }

        public Builder primaryButtonDown(boolean value) {
            builder.setPrimaryButtonDown(value);
            return this;
        }

        public Builder middleButtonDown(boolean value) {
            builder.setMiddleButtonDown(value);
            return this;
        }

        public Builder secondaryButtonDown(boolean value) {
            builder.setSecondaryButtonDown(value);
            return this;
        }

        public MouseModifiers build() {
            return builder.build();
        }
    }
}
