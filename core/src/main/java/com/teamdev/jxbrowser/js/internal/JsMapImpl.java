/*
 * Exposes a JavaScript Map to Java by turning each operation into an RPC request on a connection
 * bound to the map's object id. Keys and values are converted to JS values with the inherited
 * toJsValue before sending, and replies are turned back into Java objects with JavaValue. Lookup,
 * membership and deletion share one request shape built by requestFrom. Both toMap variants fetch
 * all entries in a single reply and rebuild them in an unmodifiable LinkedHashMap.
 */
package com.teamdev.jxbrowser.js.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import com.teamdev.jxbrowser.frame.internal.convert.JavaValue;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.js.JsMap;
import com.teamdev.jxbrowser.js.internal.rpc.JsMapRequest;
import com.teamdev.jxbrowser.js.internal.rpc.JsMapSetRequest;
import com.teamdev.jxbrowser.js.internal.rpc.JsMapStub;
import com.teamdev.jxbrowser.js.internal.rpc.MapEntries;
import com.teamdev.jxbrowser.js.internal.rpc.MapEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implementation of {@link JsMap}.
 */
public final class JsMapImpl extends JsObjectImpl implements JsMap {

  /**
   * A Java map cannot hold more entries than this, so toMap rejects larger sizes before casting
   * the count to int.
   */
  private static final long MAX_COLLECTION_SIZE = Integer.MAX_VALUE;

  private final ServiceConnectionImpl<JsMapStub> rpc;

  public JsMapImpl(JsContext context, JsObjectId objectId) {
    super(context, objectId);
    this.rpc = new ServiceConnectionImpl<>(objectId(), context.connection(), JsMapStub::new);
  }

  @Override
  public JsMap set(Object key, Object value) {
    JsMapSetRequest request = JsMapSetRequest
            .newBuilder()
            .setObjectId(objectId())
            .setKey(toJsValue(key))
            .setValue(toJsValue(value))
            .build();
    rpc.invoke(rpc.stub()::set, request);
    // Returning the same map allows calls to be chained, as in map.set(a, 1).set(b, 2).
    return this;
  }

  @Override
  public <T> T get(Object key) {
    return JavaValue.from(rpc.invoke(rpc.stub()::get, requestFrom(key))).toReturnValue();
  }

  @Override
  public boolean has(Object key) {
    return rpc.invoke(rpc.stub()::has, requestFrom(key)).getValue();
  }

  @Override
  public boolean delete(Object key) {
    return rpc.invoke(rpc.stub()::delete, requestFrom(key)).getValue();
  }

  @Override
  public long size() {
    return rpc.invoke(rpc.stub()::size, objectId()).getValue();
  }

  @Override
  public void clear() {
    rpc.invoke(rpc.stub()::clear, objectId());
  }

  /**
   * Builds the request shared by get, has and delete, carrying the object id and the converted
   * key.
   */
  private JsMapRequest requestFrom(Object key) {
    return JsMapRequest.newBuilder()
                       .setObjectId(objectId())
                       .setKey(toJsValue(key))
                       .build();
  }

  @Override
  public Map<Object, Object> toMap() {
    checkNotClosed();
    long size = size();
    checkState(size <= MAX_COLLECTION_SIZE,
            "The size exceeds the maximum size of a map.");
    // Pre-sizing with the reported count avoids rehashing, and the LinkedHashMap keeps entries in
    // the order they arrive in the stream.
    Map<Object, Object> result = new LinkedHashMap<>((int) size);
    MapEntries entries = rpc.invoke(rpc.stub()::getEntries, objectId());
    // The entries come as a sequence of length-delimited messages.
    InputStream stream = entries.getSerializedEntries().newInput();
    try {
      while (stream.available() > 0) {
        MapEntry entry = MapEntry.parseDelimitedFrom(stream);
        Object key = JavaValue.from(entry.getKey()).toObject();
        Object value = JavaValue.from(entry.getValue()).toObject();
        // If two JS keys convert to equal Java objects, put keeps the later value and the result
        // ends up smaller than size().
        result.put(key, value);
      }
    } catch (IOException e) {
      // Only IOException from reading the entry stream is wrapped, as IllegalStateException with
      // the cause attached.
      throw new IllegalStateException("Failed to convert the JS map to Java map.", e);
    }
    return Collections.unmodifiableMap(result);
  }

  @Override
  public <K, V> Map<K, V> toMap(Class<K> keyClass, Class<V> valueClass) {
    checkNotNull(keyClass);
    checkNotNull(valueClass);
    checkNotClosed();
    long size = size();

    checkState(size <= MAX_COLLECTION_SIZE,
            "The size exceeds the maximum size of a map.");

    // Unlike toMap(), this map is not pre-sized, so the size check only bounds the count and no
    // int cast is made.
    Map<K, V> result = new LinkedHashMap<>();
    MapEntries entries = rpc.invoke(rpc.stub()::getEntries, objectId());
    InputStream stream = entries.getSerializedEntries().newInput();
    try {
      while (stream.available() > 0) {
        MapEntry entry = MapEntry.parseDelimitedFrom(stream);
        // Each key and value is converted to the requested class, and a conversion failure that is
        // not an IOException propagates unwrapped.
        K key = JavaValue.from(entry.getKey()).toObject(keyClass);
        V value = JavaValue.from(entry.getValue()).toObject(valueClass);
        result.put(key, value);
      }
    } catch (IOException e) {
      throw new IllegalStateException("Failed to convert the JS map to Java map.", e);
    }
    return Collections.unmodifiableMap(result);
  }

}
