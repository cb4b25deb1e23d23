/*
 * Exposes a JavaScript ArrayBuffer to Java by forwarding each query over an RPC connection bound
 * to the object's id. Both length and bytes make a fresh remote call, and no field caches either
 * result between calls.
 */
package com.teamdev.jxbrowser.js.internal;

import com.teamdev.jxbrowser.internal.rpc.JsObjectId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.js.JsArrayBuffer;
import com.teamdev.jxbrowser.js.internal.rpc.JsArrayBufferStub;

/**
 * Implementation of {@link JsArrayBuffer}.
 */
public final class JsArrayBufferImpl extends JsObjectImpl implements JsArrayBuffer {

  private final ServiceConnectionImpl<JsArrayBufferStub> rpc;

  public JsArrayBufferImpl(JsContext context, JsObjectId objectId) {
    super(context, objectId);
    rpc = new ServiceConnectionImpl<>(objectId, context.connection(), JsArrayBufferStub::new);
  }

  @Override
  public long length() {
    return rpc.invoke(rpc.stub()::getLength, objectId()).getValue();
  }

  @Override
  public byte[] bytes() {
    // The whole buffer content arrives in a single reply and is handed back as a Java byte array.
    return rpc.invoke(rpc.stub()::getBytes, objectId())
              .getValue()
              .toByteArray();
  }
}
