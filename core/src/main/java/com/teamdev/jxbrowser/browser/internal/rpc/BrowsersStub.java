/*
 * Sends the calls that create and close browsers over the connection, each named by the service
 * prefix followed by the method name.
 */
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Connection;

/**
 * The calls of the {@code Browsers} service.
 */
public final class BrowsersStub {

    private static final String SERVICE = "teamdev.browsercore.browser.Browsers/";

    private final Connection connection;

    public BrowsersStub(Connection connection) {
        this.connection = connection;
    }

    public BrowserId create(Empty request) {
        return connection.call(SERVICE + "Create", request);
    }

    /**
     * Used by BrowserImpl.close; the browser counts as closed only later, when the engine's
     * BrowserClosed event is dispatched.
     */
    public Empty close(BrowserId request) {
        return connection.call(SERVICE + "Close", request);
    }
}
