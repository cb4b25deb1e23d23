/*
 * Sends the two queries of a JavaScript array, its length and all its items, over the connection
 * as calls named by the service prefix plus a method name.
 */
package com.teamdev.jxbrowser.js.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.UInt64Value;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;

/**
 * The calls of the {@code JsArray} service.
 */
public final class JsArrayStub {

    /**
     * Ends with a slash, so appending "GetItems" yields the full call name.
     */
    private static final String SERVICE = "teamdev.browsercore.js.JsArray/";

    private final Connection connection;

    public JsArrayStub(Connection connection) {
        this.connection = connection;
    }

    public UInt64Value getLength(JsObjectId request) {
        return connection.call(SERVICE + "GetLength", request);
    }

    /**
     * The whole item list comes back in one JsValues reply.
     */
    public JsValues getItems(JsObjectId request) {
        return connection.call(SERVICE + "GetItems", request);
    }
}
