package com.teamdev.jxbrowser.browser.event;

/**
 * A page of the browser wrote a message to the JavaScript console.
 */
public interface ConsoleMessageReceived {
}
