package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.browser.callback.BrowserCallback;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;

/**
 * A browser of the engine.
 */
public interface Browser extends AutoCloseable {

    /**
     * Returns the engine that holds this browser.
     */
    Engine engine();

    /**
     * Delivers to {@code observer} each event of this browser that is an instance of
     * {@code eventClass}.
     */
    <E> Subscription on(Class<E> eventClass, Observer<E> observer);

    /**
     * Sets the callback of the given type, in place of the one set before.
     */
    <C extends BrowserCallback> void set(Class<C> callbackClass, C callback);

    /**
     * Removes the callback of the given type.
     */
    <C extends BrowserCallback> void remove(Class<C> callbackClass);

    /**
     * Closes this browser. Its observers receive
     * {@link com.teamdev.jxbrowser.browser.event.BrowserClosed} when it is closed.
     */
    @Override
    void close();
}
