package com.teamdev.jxbrowser.js;

/**
 * A JavaScript object that the engine holds. It is closed when its browser is closed.
 */
public interface JsObject {
}
