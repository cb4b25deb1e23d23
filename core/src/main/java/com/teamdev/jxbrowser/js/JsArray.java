package com.teamdev.jxbrowser.js;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A JavaScript array.
 *
 * <p>Its items come to Java as {@code null}, {@link Boolean}, {@link Double}, {@link String}, or
 * as a {@link JsObject}, {@link JsArray}, {@link JsMap} or {@link JsArrayBuffer}.
 */
public interface JsArray extends JsObject {

    /**
     * Sets the item at the index, which may lie at or past the array's length.
     *
     * @return whether the item was set
     * @throws IllegalArgumentException when the index is negative or past the largest index
     */
    boolean set(long index, @Nullable Object object);

    /**
     * Returns the item at the index.
     *
     * @throws IllegalArgumentException when the index is negative or not less than the length
     */
    <T> T get(long index);

    long length();

    List<Object> toList();

    /**
     * Returns the items, each of the given class.
     */
    <T> List<T> toList(Class<T> clazz);
}
