package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;
import com.teamdev.jxbrowser.callback.SyncCallback;

/**
 * Shows the surface that the engine has drawn, in the HARDWARE_ACCELERATED mode on macOS.
 */
public interface UpdateSurfaceCallback
        extends SyncCallback<UpdateSurfaceCallback.Params, UpdateSurface.Response> {

    /**
     * Implemented by {@link UpdateSurface.Request}.
     */
    interface Params {
    }
}
