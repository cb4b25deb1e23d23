package com.teamdev.jxbrowser.callback;

/**
 * A callback that the engine invokes and that answers by returning its response.
 *
 * @param <P> the parameters of the callback
 * @param <R> the response
 */
public interface SyncCallback<P, R> {

    /**
     * Called on the engine's thread, which waits for the response.
     */
    R on(P params);
}
