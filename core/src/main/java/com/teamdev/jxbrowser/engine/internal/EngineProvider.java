package com.teamdev.jxbrowser.engine.internal;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.internal.rpc.Connection;

import java.util.function.Consumer;

/**
 * Starts the engine. Its binaries provide it to {@link java.util.ServiceLoader}.
 */
public interface EngineProvider {

    /**
     * Starts an engine that sends its events and callback requests to {@code listener}, and
     * returns the connection to it.
     */
    Connection start(Consumer<Message> listener);
}
