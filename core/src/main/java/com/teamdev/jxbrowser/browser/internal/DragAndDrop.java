/*
 * Switches drag and drop on or off for one browser through the BrowserWidget service, sending the
 * browser's id with each call. Nothing is cached, so isEnabled asks the engine on every call.
 */
package com.teamdev.jxbrowser.browser.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.BrowserWidgetStub;
import com.teamdev.jxbrowser.browser.internal.rpc.DragAndDropEnabled;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;

/**
 * Whether the engine lets a browser's pages take drops and start drags.
 */
public final class DragAndDrop {

    private final BrowserId id;
    private final ServiceConnectionImpl<BrowserWidgetStub> rpc;

    DragAndDrop(BrowserImpl browser) {
        this.id = browser.id();
        this.rpc = new ServiceConnectionImpl<>(id, browser.engine().connection(),
                BrowserWidgetStub::new);
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public boolean isEnabled() {
        return rpc.invoke(rpc.stub()::isDragAndDropEnabled, id).getValue();
    }

    /**
     * Both enable and disable end here, each sending one DragAndDropEnabled message that carries
     * the flag.
     */
    private void setEnabled(boolean enabled) {
        rpc.invoke(rpc.stub()::setDragAndDropEnabled,
                DragAndDropEnabled.newBuilder().setBrowserId(id).setEnabled(enabled).build());
    }
}
