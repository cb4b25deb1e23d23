package com.teamdev.jxbrowser.event.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of one event source. An event reaches each observer whose event class it is an
 * instance of, so a public event type and the message that implements it both work.
 */
public final class Observers {

    private final List<Entry<?>> entries = new CopyOnWriteArrayList<>();

    public <E> Subscription add(Class<E> eventClass, Observer<E> observer) {
        Entry<E> entry = new Entry<>(checkNotNull(eventClass), checkNotNull(observer));
        entries.add(entry);
        return () -> entries.remove(entry);
    }

    public void notify(Object event) {
        for (Entry<?> entry : entries) {
            entry.notify(event);
        }
    }

    private static final class Entry<E> {

        private final Class<E> eventClass;
        private final Observer<E> observer;

        private Entry(Class<E> eventClass, Observer<E> observer) {
            this.eventClass = eventClass;
            this.observer = observer;
        }

        private void notify(Object event) {
            if (eventClass.isInstance(event)) {
                observer.on(eventClass.cast(event));
            }
        }
    }
}
