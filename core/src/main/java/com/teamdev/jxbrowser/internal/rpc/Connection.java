package com.teamdev.jxbrowser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;

/**
 * The library's end of the connection to the engine. Only messages cross it: the calls of the
 * engine's services, and the messages of the callbacks' streams. What the engine sends back,
 * events and callback requests, arrives at the listener the engine was started with.
 */
public interface Connection {

    /**
     * Calls a method of the engine's services, named {@code package.Service/Method} as in the
     * {@code .proto} files, and returns its answer.
     */
    <R extends Message> R call(String method, Message request);

    /**
     * Sends a message of a callback's stream: a subscription or an answer.
     */
    void send(Message message);

    /**
     * Stops the engine.
     */
    void close();
}
