package com.teamdev.jxbrowser.js;

/**
 * A JavaScript {@code ArrayBuffer}.
 */
public interface JsArrayBuffer extends JsObject {

    long length();

    /**
     * Returns a copy of the buffer's bytes.
     */
    byte[] bytes();
}
