package com.teamdev.jxbrowser.event;

/**
 * An observer's subscription to events.
 */
public interface Subscription {

    /**
     * Stops delivering events to the observer. Calling it again does nothing.
     */
    void unsubscribe();
}
