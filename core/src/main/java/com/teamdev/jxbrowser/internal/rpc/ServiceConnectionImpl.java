package com.teamdev.jxbrowser.internal.rpc;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.deps.com.google.protobuf.TextFormat;

import java.util.function.Function;

/**
 * The calls of one service on one target, such as a browser or a JavaScript object.
 *
 * @param <S> the stub of the service
 */
public final class ServiceConnectionImpl<S> {

    private final Message target;
    private final S stub;

    public ServiceConnectionImpl(Message target, Connection connection,
                                 Function<Connection, S> stubFactory) {
        this.target = checkNotNull(target);
        this.stub = stubFactory.apply(checkNotNull(connection));
    }

    public S stub() {
        return stub;
    }

    /**
     * Invokes a method of the stub. A failure of the engine comes back as an
     * {@link IllegalStateException} that names the target.
     */
    public <P, R> R invoke(Function<P, R> method, P request) {
        try {
            return method.apply(request);
        } catch (RuntimeException e) {
            throw new IllegalStateException("The call on "
                    + target.getDescriptorForType().getName() + " "
                    + TextFormat.shortDebugString(target) + " failed: " + e.getMessage(), e);
        }
    }
}
