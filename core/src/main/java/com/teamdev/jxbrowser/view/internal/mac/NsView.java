/*
 * Java side of a native macOS view. The constructor loads the native library and creates the view
 * from the widget's browser id, then keeps the returned handle. Every later method passes that
 * handle, with plain ints or floats, to a static native method. show attaches the view to a parent
 * and updateBounds moves it. updateSurface and setNsViewLayer pass a surface or context id
 * together with the scale factor.
 */
package com.teamdev.jxbrowser.view.internal.mac;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.internal.NativeLibrary;
import com.teamdev.jxbrowser.ui.Rect;

/**
 * The native view of macOS that shows the surfaces the engine draws for a widget.
 */
public final class NsView {

    /**
     * Opaque value returned by nativeCreate; Java only hands it back to native code.
     */
    private final long handle;

    public NsView(BrowserWidget widget) {
        // Must run before nativeCreate, because a native method fails until its library is loaded.
        NativeLibrary.load();
        handle = nativeCreate(widget.browser().id().getValue());
    }

    /**
     * Shows the view in the native window {@code parentViewId} at the bounds in that window.
     */
    public void show(long parentViewId, Rect bounds) {
        // Flattens origin and size into four ints and applies no scaling, so the bounds must
        // already be in the units the native side expects.
        nativeShow(handle, parentViewId, bounds.origin().x(), bounds.origin().y(),
                bounds.size().width(), bounds.size().height());
    }

    public void hide() {
        nativeHide(handle);
    }

    public void updateBounds(Rect bounds) {
        nativeUpdateBounds(handle, bounds.origin().x(), bounds.origin().y(),
                bounds.size().width(), bounds.size().height());
    }

    public void updateSurface(int surfaceId, float scaleFactor) {
        nativeUpdateSurface(handle, surfaceId, scaleFactor);
    }

    /**
     * Same shape as updateSurface, except that it passes a context id instead of a surface id.
     */
    public void setNsViewLayer(int contextId, float scaleFactor) {
        nativeSetLayer(handle, contextId, scaleFactor);
    }

    /**
     * Both focus notifications share nativeSetFocused and differ only in the flag.
     */
    public void notifyFocusGained() {
        nativeSetFocused(handle, true);
    }

    public void notifyFocusLost() {
        nativeSetFocused(handle, false);
    }

    public void close() {
        nativeClose(handle);
    }

    private static native long nativeCreate(int browserId);

    private static native void nativeShow(long handle, long parentViewId, int x, int y, int width,
                                          int height);

    private static native void nativeHide(long handle);

    private static native void nativeUpdateBounds(long handle, int x, int y, int width, int height);

    private static native void nativeUpdateSurface(long handle, int surfaceId, float scaleFactor);

    private static native void nativeSetLayer(long handle, int contextId, float scaleFactor);

    private static native void nativeSetFocused(long handle, boolean focused);

    private static native void nativeClose(long handle);
}
