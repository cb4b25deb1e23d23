package com.teamdev.jxbrowser.js.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import com.teamdev.jxbrowser.internal.rpc.Connection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JavaScript context of a browser: the objects of the engine that
 * {@link com.teamdev.jxbrowser.internal.rpc.JsObjectId#getContextId()} names live in it.
 */
public final class JsContext {

  private static final Map<Integer, JsContext> CONTEXTS = new ConcurrentHashMap<>();

  private final int id;
  private final Connection connection;
  private volatile boolean closed;

  private JsContext(int id, Connection connection) {
    this.id = id;
    this.connection = connection;
  }

  /**
   * Opens the context with the given id.
   */
  public static JsContext open(int id, Connection connection) {
    JsContext context = new JsContext(id, connection);
    CONTEXTS.put(id, context);
    return context;
  }

  /**
   * Returns the open context with the given id.
   *
   * @throws IllegalStateException when the context is closed
   */
  public static JsContext of(int id) {
    JsContext context = CONTEXTS.get(id);
    checkState(context != null, "The JavaScript context is closed.");
    return context;
  }

  public Connection connection() {
    return connection;
  }

  public boolean isClosed() {
    return closed;
  }

  /**
   * Closes the context and, with it, all its objects.
   */
  public void close() {
    closed = true;
    CONTEXTS.remove(id);
  }
}
