package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;
import com.teamdev.jxbrowser.callback.SyncCallback;

/**
 * Shows the layer of the engine's compositor, in the HARDWARE_ACCELERATED mode on macOS.
 */
public interface UpdateLayerCallback
        extends SyncCallback<UpdateLayerCallback.Params, UpdateLayer.Response> {

    /**
     * Implemented by {@link UpdateLayer.Request}.
     */
    interface Params {
    }
}
