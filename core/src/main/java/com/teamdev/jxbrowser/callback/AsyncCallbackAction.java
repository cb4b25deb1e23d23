package com.teamdev.jxbrowser.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;
import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * The base of the actions that answer an asynchronous callback. An action answers once.
 *
 * @param <R> the type of the answer
 */
public abstract class AsyncCallbackAction<R> {

    private final Consumer<R> callback;
    private final AtomicBoolean answered = new AtomicBoolean();

    protected AsyncCallbackAction(Consumer<R> callback) {
        this.callback = checkNotNull(callback);
    }

    /**
     * Tells whether the action has been answered.
     */
    public boolean isClosed() {
        return answered.get();
    }

    /**
     * Sends the answer to the engine.
     *
     * @throws IllegalStateException when the action has already been answered
     */
    protected final void send(R response) {
        checkNotNull(response);
        checkState(answered.compareAndSet(false, true), "The action has already been answered.");
        callback.accept(response);
    }
}
