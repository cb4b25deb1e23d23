package com.teamdev.jxbrowser.ui.event.internal;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ProtocolMessageEnum;
import com.teamdev.jxbrowser.ui.KeyModifiers;

/**
 * The base of the input events' builders: it fills the fields of the event's message by name.
 *
 * @param <B> the type of the builder
 * @param <E> the type of the event
 */
public abstract class InputEventBuilder<B extends InputEventBuilder<B, E>, E> {

    private final Message.Builder builder;

    protected InputEventBuilder(Message.Builder builder) {
        this.builder = builder;
    }

    public B keyModifiers(KeyModifiers value) {
        return set("key_modifiers", value);
    }

    /**
     * Sets the field; an enum is given as its generated constant.
     */
    @SuppressWarnings("unchecked")
    protected final B set(String field, Object value) {
        Object fieldValue = value instanceof ProtocolMessageEnum
                ? ((ProtocolMessageEnum) value).getValueDescriptor() : value;
        builder.setField(builder.getDescriptorForType().findFieldByName(field), fieldValue);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public E build() {
        return (E) builder.build();
    }
}
