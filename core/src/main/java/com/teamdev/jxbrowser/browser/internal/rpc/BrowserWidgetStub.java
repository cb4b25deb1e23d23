/*
 * Turns each widget operation into one call on the connection, naming the method by appending its
 * name to the service prefix and passing the request message unchanged. Its only state is the
 * connection, so a stub is made for each ServiceConnectionImpl through the constructor reference.
 * BrowserWidget, DragAndDrop and WebDialog all call through this stub.
 */
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.BoolValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Connection;

/**
 * The calls of the {@code BrowserWidget} service.
 */
public final class BrowserWidgetStub {

    /**
     * Ends with a slash so that appending a method name such as Show gives the full method name of
     * the call.
     */
    private static final String SERVICE = "teamdev.browsercore.browser.BrowserWidget/";

    private final Connection connection;

    public BrowserWidgetStub(Connection connection) {
        this.connection = connection;
    }

    public Empty show(BrowserId request) {
        return connection.call(SERVICE + "Show", request);
    }

    public Empty hide(BrowserId request) {
        return connection.call(SERVICE + "Hide", request);
    }

    public Empty focus(BrowserId request) {
        return connection.call(SERVICE + "Focus", request);
    }

    public Empty unfocus(BrowserId request) {
        return connection.call(SERVICE + "Unfocus", request);
    }

    /**
     * The BoolValue tells whether the engine could draw into the native window; BrowserWidget
     * reads it with getValue.
     */
    public BoolValue attach(AttachRequest request) {
        return connection.call(SERVICE + "Attach", request);
    }

    public Empty detach(BrowserId request) {
        return connection.call(SERVICE + "Detach", request);
    }

    public Empty setBounds(WidgetBounds request) {
        return connection.call(SERVICE + "SetBounds", request);
    }

    public Empty setDisplay(DisplayRequest request) {
        return connection.call(SERVICE + "SetDisplay", request);
    }

    /**
     * One call serves both browsers and web dialogs: BrowserWidget puts a browser id into the
     * InputEvent, and WebDialog puts a web dialog id.
     */
    public Empty dispatch(InputEvent request) {
        return connection.call(SERVICE + "Dispatch", request);
    }

    public Empty onPainted(BrowserId request) {
        return connection.call(SERVICE + "OnPainted", request);
    }

    public Empty minimize(BrowserId request) {
        return connection.call(SERVICE + "Minimize", request);
    }

    public Empty restore(BrowserId request) {
        return connection.call(SERVICE + "Restore", request);
    }

    public Empty dragEnter(DragRequest request) {
        return connection.call(SERVICE + "DragEnter", request);
    }

    public Empty dragOver(DragRequest request) {
        return connection.call(SERVICE + "DragOver", request);
    }

    public Empty dragExit(BrowserId request) {
        return connection.call(SERVICE + "DragExit", request);
    }

    public Empty drop(DragRequest request) {
        return connection.call(SERVICE + "Drop", request);
    }

    public Empty setDragAndDropEnabled(DragAndDropEnabled request) {
        return connection.call(SERVICE + "SetDragAndDropEnabled", request);
    }

    /**
     * Called on each isEnabled check; DragAndDrop returns the BoolValue's value without keeping
     * it.
     */
    public BoolValue isDragAndDropEnabled(BrowserId request) {
        return connection.call(SERVICE + "IsDragAndDropEnabled", request);
    }
}
