/*
 * Maps each JavaScript Map operation to one named call on the connection. get, has and delete take
 * a JsMapRequest, and set takes a JsMapSetRequest. size, clear and getEntries need only the map's
 * object id.
 */
package com.teamdev.jxbrowser.js.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.BoolValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.deps.com.google.protobuf.UInt64Value;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.internal.rpc.JsObjectId;

/**
 * The calls of the {@code JsMap} service.
 */
public final class JsMapStub {

    /**
     * The trailing slash lets each method append its own name, e.g.
     * "teamdev.browsercore.js.JsMap/Size".
     */
    private static final String SERVICE = "teamdev.browsercore.js.JsMap/";

    private final Connection connection;

    public JsMapStub(Connection connection) {
        this.connection = connection;
    }

    public JsValue get(JsMapRequest request) {
        return connection.call(SERVICE + "Get", request);
    }

    /**
     * Set and clear return Empty, so the reply carries no data back.
     */
    public Empty set(JsMapSetRequest request) {
        return connection.call(SERVICE + "Set", request);
    }

    public BoolValue has(JsMapRequest request) {
        return connection.call(SERVICE + "Has", request);
    }

    public BoolValue delete(JsMapRequest request) {
        return connection.call(SERVICE + "Delete", request);
    }

    public UInt64Value size(JsObjectId request) {
        return connection.call(SERVICE + "Size", request);
    }

    public Empty clear(JsObjectId request) {
        return connection.call(SERVICE + "Clear", request);
    }

    /**
     * Returns all entries in a single MapEntries reply rather than one call per key.
     */
    public MapEntries getEntries(JsObjectId request) {
        return connection.call(SERVICE + "GetEntries", request);
    }
}
