/*
 * Sends the two queries of an array buffer, its length and its bytes, over the connection as calls
 * named by the service prefix plus a method name, each taking the buffer's object id.
 */
package com.teamdev.jxbrowser.js.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.BytesValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Int64Value;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;

/**
 * The calls of the {@code JsArrayBuffer} service.
 */
public final class JsArrayBufferStub {

    /**
     * The trailing slash lets a method name be appended directly, giving for example
     * "teamdev.browsercore.js.JsArrayBuffer/GetLength".
     */
    private static final String SERVICE = "teamdev.browsercore.js.JsArrayBuffer/";

    private final Connection connection;

    public JsArrayBufferStub(Connection connection) {
        this.connection = connection;
    }

    public Int64Value getLength(JsObjectId request) {
        return connection.call(SERVICE + "GetLength", request);
    }

    public BytesValue getBytes(JsObjectId request) {
        return connection.call(SERVICE + "GetBytes", request);
    }
}
