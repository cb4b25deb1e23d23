package com.teamdev.jxbrowser.event;

/**
 * Receives the events of one type that an object fires.
 *
 * @param <E> the type of the events
 */
@FunctionalInterface
public interface Observer<E> {

    /**
     * Called on the engine's thread for each event.
     */
    void on(E event);
}
