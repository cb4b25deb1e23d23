// A stand-in for the browser engine (Chromium), which is not rebuilt here: see README.md.
package chromium.stub;

import com.teamdev.jxbrowser.deps.com.google.protobuf.BoolValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.deps.com.google.protobuf.BytesValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Int64Value;
import com.teamdev.jxbrowser.deps.com.google.protobuf.MessageLite;
import com.teamdev.jxbrowser.deps.com.google.protobuf.UInt64Value;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.js.internal.rpc.JsMapRequest;
import com.teamdev.jxbrowser.js.internal.rpc.JsMapSetRequest;
import com.teamdev.jxbrowser.js.internal.rpc.JsPropertyKey;
import com.teamdev.jxbrowser.js.internal.rpc.JsValue;
import com.teamdev.jxbrowser.js.internal.rpc.JsValues;
import com.teamdev.jxbrowser.js.internal.rpc.MapEntries;
import com.teamdev.jxbrowser.js.internal.rpc.MapEntry;
import com.teamdev.jxbrowser.js.internal.rpc.PutPropertyRequest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The JavaScript objects the engine stand-in holds: plain objects, arrays, maps and array
 * buffers, each in the JS context of a browser. It answers the JS services on them.
 */
public final class JsHeap {

    private static final String JS = "teamdev.browsercore.js.";

    private final AtomicLong nextId = new AtomicLong();
    private final Map<JsObjectId, Object> objects = new ConcurrentHashMap<>();

    JsHeap(StubEngine engine) {
        // Properties are reached here only by index in an array the heap holds, unlike JavaScript,
        // where every object, a plain object or a map included, also has properties by name.
        engine.<JsPropertyKey>register(JS + "JsObject/GetProperty", key -> {
            List<JsValue> array = array(key.getObjectId());
            long index = Integer.toUnsignedLong(key.getIndex());
            return index < array.size() ? array.get((int) index) : JsValue.getDefaultInstance();
        });
        engine.<PutPropertyRequest>register(JS + "JsObject/PutProperty", request -> {
            JsPropertyKey key = request.getKey();
            List<JsValue> array = array(key.getObjectId());
            int index = key.getIndex();
            while (array.size() <= index) {
                array.add(JsValue.getDefaultInstance());
            }
            array.set(index, request.getValue());
            return BoolValue.of(true);
        });
        engine.<JsObjectId>register(JS + "JsArray/GetLength",
                id -> UInt64Value.of(array(id).size()));
        engine.<JsObjectId>register(JS + "JsArray/GetItems", id -> JsValues.newBuilder()
                .setSerializedValues(delimited(array(id))).build());
        engine.<JsMapRequest>register(JS + "JsMap/Get", request -> map(request.getObjectId())
                .getOrDefault(request.getKey(), JsValue.getDefaultInstance()));
        engine.<JsMapSetRequest>register(JS + "JsMap/Set", request -> {
            map(request.getObjectId()).put(request.getKey(), request.getValue());
            return Empty.getDefaultInstance();
        });
        engine.<JsMapRequest>register(JS + "JsMap/Has", request ->
                BoolValue.of(map(request.getObjectId()).containsKey(request.getKey())));
        engine.<JsMapRequest>register(JS + "JsMap/Delete", request ->
                BoolValue.of(map(request.getObjectId()).remove(request.getKey()) != null));
        engine.<JsObjectId>register(JS + "JsMap/Size", id -> UInt64Value.of(map(id).size()));
        engine.<JsObjectId>register(JS + "JsMap/Clear", id -> {
            map(id).clear();
            return Empty.getDefaultInstance();
        });
        engine.<JsObjectId>register(JS + "JsMap/GetEntries", id -> {
            List<MapEntry> entries = new ArrayList<>();
            map(id).forEach((key, value) ->
                    entries.add(MapEntry.newBuilder().setKey(key).setValue(value).build()));
            return MapEntries.newBuilder().setSerializedEntries(delimited(entries)).build();
        });
        engine.<JsObjectId>register(JS + "JsArrayBuffer/GetLength",
                id -> Int64Value.of(((byte[]) object(id)).length));
        engine.<JsObjectId>register(JS + "JsArrayBuffer/GetBytes",
                id -> BytesValue.of(ByteString.copyFrom((byte[]) object(id))));
    }

    /**
     * Converts a Java value of a test to a JS one: {@code null}, a boolean, a number, a string,
     * or a {@link JsValue} the heap has handed out.
     */
    public static JsValue value(Object value) {
        if (value instanceof JsValue) {
            return (JsValue) value;
        }
        JsValue.Builder result = JsValue.newBuilder();
        if (value instanceof Boolean) {
            result.setBoolValue((Boolean) value);
        } else if (value instanceof Number) {
            result.setNumberValue(((Number) value).doubleValue());
        } else if (value instanceof String) {
            result.setStringValue((String) value);
        }
        return result.build();
    }

    public JsValue newObject(BrowserId browser) {
        return JsValue.newBuilder().setObjectValue(add(browser, new Object())).build();
    }

    public JsValue newArray(BrowserId browser, Object... items) {
        List<JsValue> array = Collections.synchronizedList(new ArrayList<>());
        for (Object item : items) {
            array.add(value(item));
        }
        return JsValue.newBuilder().setArrayValue(add(browser, array)).build();
    }

    /**
     * Creates a map of the given keys and values, one after the other.
     */
    public JsValue newMap(BrowserId browser, Object... keysAndValues) {
        Map<JsValue, JsValue> map = Collections.synchronizedMap(new LinkedHashMap<>());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(value(keysAndValues[i]), value(keysAndValues[i + 1]));
        }
        return JsValue.newBuilder().setMapValue(add(browser, map)).build();
    }

    public JsValue newArrayBuffer(BrowserId browser, byte[] bytes) {
        return JsValue.newBuilder().setArrayBufferValue(add(browser, bytes.clone())).build();
    }

    /**
     * Returns the items of an array the heap holds.
     */
    @SuppressWarnings("unchecked")
    public List<JsValue> array(JsObjectId id) {
        return (List<JsValue>) object(id);
    }

    @SuppressWarnings("unchecked")
    public Map<JsValue, JsValue> map(JsObjectId id) {
        return (Map<JsValue, JsValue>) object(id);
    }

    /**
     * Releases the objects of a browser's JS context.
     */
    void drop(int contextId) {
        objects.keySet().removeIf(id -> id.getContextId() == contextId);
    }

    private JsObjectId add(BrowserId browser, Object object) {
        JsObjectId id = JsObjectId.newBuilder()
                .setValue(nextId.incrementAndGet())
                .setContextId(browser.getValue())
                .build();
        objects.put(id, object);
        return id;
    }

    private Object object(JsObjectId id) {
        Object object = objects.get(id);
        if (object == null) {
            throw new IllegalArgumentException("No JavaScript object " + id.getValue());
        }
        return object;
    }

    private static ByteString delimited(List<? extends MessageLite> messages) {
        ByteString.Output output = ByteString.newOutput();
        try {
            for (MessageLite message : messages) {
                message.writeDelimitedTo(output);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return output.toByteString();
    }
}
