package com.teamdev.jxbrowser.js;

import java.util.Map;

/**
 * A JavaScript {@code Map}. Its keys and values come to Java as the items of a {@link JsArray}
 * do.
 */
public interface JsMap extends JsObject {

    JsMap set(Object key, Object value);

    <T> T get(Object key);

    boolean has(Object key);

    /**
     * Removes the entry of the key and returns whether there was one.
     */
    boolean delete(Object key);

    long size();

    void clear();

    /**
     * Returns the entries in the map's order.
     */
    Map<Object, Object> toMap();

    /**
     * Returns the entries in the map's order, with keys and values of the given classes.
     */
    <K, V> Map<K, V> toMap(Class<K> keyClass, Class<V> valueClass);
}
