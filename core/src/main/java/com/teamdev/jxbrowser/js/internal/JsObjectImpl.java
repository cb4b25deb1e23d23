package com.teamdev.jxbrowser.js.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import com.teamdev.jxbrowser.frame.internal.convert.JavaValue;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.js.internal.rpc.JsObjectStub;
import com.teamdev.jxbrowser.js.internal.rpc.JsPropertyKey;
import com.teamdev.jxbrowser.js.internal.rpc.JsValue;
import com.teamdev.jxbrowser.js.internal.rpc.PutPropertyRequest;

import javax.annotation.Nullable;

/**
 * Implementation of {@link JsObject}, and the base of the other JavaScript objects.
 */
public class JsObjectImpl implements JsObject {

  private final JsContext context;
  private final JsObjectId objectId;
  private final ServiceConnectionImpl<JsObjectStub> rpc;

  public JsObjectImpl(JsContext context, JsObjectId objectId) {
    this.context = context;
    this.objectId = objectId;
    this.rpc = new ServiceConnectionImpl<>(objectId, context.connection(), JsObjectStub::new);
  }

  public final JsObjectId objectId() {
    return objectId;
  }

  /**
   * @throws IllegalStateException when the object's context is closed
   */
  protected final void checkNotClosed() {
    checkState(!context.isClosed(), "The JavaScript object is closed.");
  }

  /**
   * Sets the property of this object that the key names.
   */
  protected final boolean putProperty(JsPropertyKey key, @Nullable Object value) {
    PutPropertyRequest request = PutPropertyRequest.newBuilder()
        .setKey(key.toBuilder().setObjectId(objectId))
        .setValue(toJsValue(value))
        .build();
    return rpc.invoke(rpc.stub()::putProperty, request).getValue();
  }

  protected final JavaValue getProperty(JsPropertyKey key) {
    return JavaValue.from(rpc.invoke(rpc.stub()::getProperty, key));
  }

  /**
   * Converts a Java value to the JavaScript one: {@code null}, a {@link Boolean}, a
   * {@link Number}, a {@link String} or an object of this library.
   *
   * @throws IllegalArgumentException for a value of any other type
   */
  protected final JsValue toJsValue(@Nullable Object value) {
    JsValue.Builder result = JsValue.newBuilder();
    if (value instanceof Boolean) {
      result.setBoolValue((Boolean) value);
    } else if (value instanceof Number) {
      result.setNumberValue(((Number) value).doubleValue());
    } else if (value instanceof String) {
      result.setStringValue((String) value);
    } else if (value instanceof JsArrayImpl) {
      result.setArrayValue(((JsObjectImpl) value).objectId());
    } else if (value instanceof JsMapImpl) {
      result.setMapValue(((JsObjectImpl) value).objectId());
    } else if (value instanceof JsArrayBufferImpl) {
      result.setArrayBufferValue(((JsObjectImpl) value).objectId());
    } else if (value instanceof JsObjectImpl) {
      result.setObjectValue(((JsObjectImpl) value).objectId());
    } else if (value != null) {
      throw new IllegalArgumentException(
          "Cannot pass a " + value.getClass().getName() + " to JavaScript.");
    }
    return result.build();
  }
}
