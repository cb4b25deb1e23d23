package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.callback.SyncCallback;

/**
 * Draws a frame that the engine has painted into shared memory, in the OFF_SCREEN mode.
 */
public interface PaintCallback extends SyncCallback<Paint.Request, Paint.Response> {
}
