/*
 * Public modifier-key type whose values are generated rpc KeyModifiers messages. The Builder wraps
 * that message's builder, and each setter records one flag and returns the same builder for
 * chaining. build returns the message typed as this interface.
 */
package com.teamdev.jxbrowser.ui;

/**
 * The modifier keys held down during an input event.
 */
public interface KeyModifiers {

    static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds the modifiers.
     */
    final class Builder {

        /**
         * Any flag left unset keeps the protobuf default, false.
         */
        private final com.teamdev.jxbrowser.ui.internal.rpc.KeyModifiers.Builder builder =
                com.teamdev.jxbrowser.ui.internal.rpc.KeyModifiers.newBuilder();

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder() {
        }

        public Builder altDown(boolean value) {
            builder.setAltDown(value);
            return this;
        }

        public Builder shiftDown(boolean value) {
            builder.setShiftDown(value);
            return this;
        }

        public Builder controlDown(boolean value) {
            builder.setControlDown(value);
            return this;
        }

        public Builder metaDown(boolean value) {
            builder.setMetaDown(value);
            return this;
        }

        public KeyModifiers build() {
            return builder.build();
        }
    }
}
