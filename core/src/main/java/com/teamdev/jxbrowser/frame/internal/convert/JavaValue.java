package com.teamdev.jxbrowser.frame.internal.convert;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkArgument;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.js.internal.JsArrayBufferImpl;
import com.teamdev.jxbrowser.js.internal.JsArrayImpl;
import com.teamdev.jxbrowser.js.internal.JsContext;
import com.teamdev.jxbrowser.js.internal.JsMapImpl;
import com.teamdev.jxbrowser.js.internal.JsObjectImpl;
import com.teamdev.jxbrowser.js.internal.rpc.JsValue;

/**
 * A JavaScript value that the engine sent, to be read as a Java object.
 */
public final class JavaValue {

    private final JsValue value;

    private JavaValue(JsValue value) {
        this.value = checkNotNull(value);
    }

    public static JavaValue from(JsValue value) {
        return new JavaValue(value);
    }

    /**
     * Returns {@code null} for null and undefined, a {@link Boolean}, a {@link Double}, a
     * {@link String}, or the object of the context that holds it.
     */
    public Object toObject() {
        switch (value.getValueCase()) {
            case BOOL_VALUE:
                return value.getBoolValue();
            case NUMBER_VALUE:
                return value.getNumberValue();
            case STRING_VALUE:
                return value.getStringValue();
            case OBJECT_VALUE:
                return new JsObjectImpl(contextOf(value.getObjectValue()), value.getObjectValue());
            case ARRAY_VALUE:
                return new JsArrayImpl(contextOf(value.getArrayValue()), value.getArrayValue());
            case MAP_VALUE:
                return new JsMapImpl(contextOf(value.getMapValue()), value.getMapValue());
            case ARRAY_BUFFER_VALUE:
                return new JsArrayBufferImpl(contextOf(value.getArrayBufferValue()),
                        value.getArrayBufferValue());
            default:
                return null;
        }
    }

    /**
     * Returns the value as an object of the given class, or {@code null}.
     *
     * @throws IllegalArgumentException when the value is not of that class
     */
    public <T> T toObject(Class<T> type) {
        checkNotNull(type);
        Object object = toObject();
        checkArgument(object == null || type.isInstance(object),
                "The value %s cannot be converted to %s.", object, type.getName());
        return type.cast(object);
    }

    /**
     * Returns the value as the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <T> T toReturnValue() {
        return (T) toObject();
    }

    private static JsContext contextOf(JsObjectId id) {
        return JsContext.of(id.getContextId());
    }
}
