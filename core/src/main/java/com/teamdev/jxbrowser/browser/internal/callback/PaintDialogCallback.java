package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.callback.SyncCallback;

/**
 * Draws a frame of a web dialog that the engine has painted into shared memory.
 */
public interface PaintDialogCallback
        extends SyncCallback<PaintDialog.Request, PaintDialog.Response> {
}
