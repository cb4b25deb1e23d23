package com.teamdev.jxbrowser.browser.event;

/**
 * A session that captures the browser's screen has started.
 */
public interface CaptureSessionStarted {
}
