/*
 * Routes a JavaScript object's property reads and writes to the JsObject service; JsObjectImpl
 * wraps this class in a ServiceConnectionImpl and reaches both methods through rpc.stub().
 */
package com.teamdev.jxbrowser.js.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.BoolValue;
import com.teamdev.jxbrowser.internal.rpc.Connection;

/**
 * The calls of the {@code JsObject} service.
 */
public final class JsObjectStub {

    private static final String SERVICE = "teamdev.browsercore.js.JsObject/";

    private final Connection connection;

    public JsObjectStub(Connection connection) {
        this.connection = connection;
    }

    public JsValue getProperty(JsPropertyKey request) {
        return connection.call(SERVICE + "GetProperty", request);
    }

    /**
     * JsObjectImpl.putProperty unwraps this BoolValue and returns it as its own result.
     */
    public BoolValue putProperty(PutPropertyRequest request) {
        return connection.call(SERVICE + "PutProperty", request);
    }
}
