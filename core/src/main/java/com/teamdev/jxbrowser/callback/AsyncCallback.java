package com.teamdev.jxbrowser.callback;

/**
 * A callback that the engine invokes and that answers later, through its action.
 *
 * @param <P> the parameters of the callback
 * @param <A> the action that answers it
 */
public interface AsyncCallback<P, A extends AsyncCallbackAction<?>> {

    /**
     * Called on the engine's thread. The engine waits until {@code action} answers.
     */
    void on(P params, A action);
}
