/*
 * Exposes a JavaScript array to Java by sending element reads, writes and size queries over an RPC
 * connection tied to the array's object id. Single elements go through the inherited property
 * helpers with an index-based key, while length and bulk conversion use the array stub directly.
 * Bulk conversion fetches every item in one reply as a stream of length-delimited values and
 * converts each one into an unmodifiable Java list.
 */
package com.teamdev.jxbrowser.js.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkArgument;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import com.teamdev.jxbrowser.frame.internal.convert.JavaValue;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.js.JsArray;
import com.teamdev.jxbrowser.js.internal.rpc.JsArrayStub;
import com.teamdev.jxbrowser.js.internal.rpc.JsPropertyKey;
import com.teamdev.jxbrowser.js.internal.rpc.JsValues;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implementation of {@link JsArray}.
 */
public final class JsArrayImpl extends JsObjectImpl implements JsArray {

  /**
   * Math.pow gives 4294967296.0, so this evaluates to 4294967295, the largest length a V8 array
   * may have; MAX_ARRAY_INDEX is one less, 4294967294.
   */
  public static final long MAX_V8_ARRAY_SIZE = (long) (Math.pow(2, 32) - 1);
  /**
   * Upper bound for a Java list, whose size and capacity are ints; toList rejects any longer array
   * before it casts the length to int.
   */
  public static final long MAX_ARRAY_SIZE    = Integer.MAX_VALUE;

  public static final long MAX_ARRAY_INDEX   = MAX_V8_ARRAY_SIZE - 1;

  private final ServiceConnectionImpl<JsArrayStub> rpc;

  public JsArrayImpl(JsContext context, JsObjectId objectId) {
    super(context, objectId);
    rpc = new ServiceConnectionImpl<>(objectId(), context.connection(), JsArrayStub::new);
  }

  @Override
  public boolean set(long index, @Nullable Object object) {
    checkArgument(index >= 0, "The index cannot be negative.");
    checkArgument(index <= MAX_ARRAY_INDEX,
            "The index cannot exceed the maximum array size.");
    checkNotClosed();

    final JsPropertyKey key = JsPropertyKey
            .newBuilder()
            .setIndex((int) index)
            .build();

    return putProperty(key, object);
  }

  @Override
  public <T> T get(long index) {
    checkArgument(index >= 0, "The index cannot be negative.");
    // The upper bound comes from a live length() call, so every read costs an extra round trip;
    // for an array of length 3, index 3 is rejected and index 2 is fetched.
    checkArgument(index < length(), "The index cannot exceed the array size.");
    checkNotClosed();

    final JsPropertyKey key = JsPropertyKey
            .newBuilder()
            .setObjectId(objectId())
            .setIndex((int) index)
            .build();
    return getProperty(key).toReturnValue();
  }

  @Override
  public long length() {
    return rpc.invoke(rpc.stub()::getLength, objectId()).getValue();
  }

  @Override
  public List<Object> toList() {
    checkNotClosed();
    final long arraySize = length();
    // Rejecting sizes above Integer.MAX_VALUE keeps the int cast for the list capacity from
    // wrapping to a negative number.
    checkState(arraySize <= MAX_ARRAY_SIZE,
            "The array size exceeds the maximum size of a list.");
    final List<Object> result = new ArrayList<>((int) arraySize);
    final JsValues valuesMessage = rpc.invoke(rpc.stub()::getItems, objectId());
    // The items come as a sequence of length-delimited messages.
    final InputStream stream = valuesMessage.getSerializedValues().newInput();
    try {
      // An empty array gives an empty stream, so the loop never runs and an empty unmodifiable
      // list is returned.
      while (stream.available() > 0) {
        final com.teamdev.jxbrowser.js.internal.rpc.JsValue item =
                com.teamdev.jxbrowser.js.internal.rpc.JsValue.parseDelimitedFrom(stream);
        result.add(JavaValue.from(item).toObject());
      }
    } catch (Exception e) {
      // Any failure here, whether reading the stream or converting an item, is rethrown as
      // IllegalStateException with the cause attached.
      throw new IllegalStateException("Failed to convert the array to list.", e);
    }
    return Collections.unmodifiableList(result);
  }

  @Override
  public <T> List<T> toList(Class<T> clazz) {
    checkNotNull(clazz);
    checkNotClosed();
    final long arraySize = length();
    checkState(arraySize <= MAX_ARRAY_SIZE,
            "The array size exceeds the maximum size of a list.");
    final List<T> result = new ArrayList<>((int) arraySize);
    final JsValues valuesMessage = rpc.invoke(rpc.stub()::getItems, objectId());
    final InputStream stream = valuesMessage.getSerializedValues().newInput();
    try {
      while (stream.available() > 0) {
        final com.teamdev.jxbrowser.js.internal.rpc.JsValue item =
                com.teamdev.jxbrowser.js.internal.rpc.JsValue.parseDelimitedFrom(stream);
        result.add(JavaValue.from(item).toObject(clazz));
      }
    } catch (IOException e) {
      // Only IOException is wrapped here, unlike toList(), which wraps any exception; other
      // conversion failures propagate as thrown.
      throw new IllegalStateException("Failed to convert the array to list.", e);
    }
    return Collections.unmodifiableList(result);
  }

}
