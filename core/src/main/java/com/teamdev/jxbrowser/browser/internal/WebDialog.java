package com.teamdev.jxbrowser.browser.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.BrowserWidgetStub;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.event.internal.Observers;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.ui.event.InputEvent;

/**
 * A dialog that the engine shows over a browser's page, such as the list of a select element.
 * The engine paints it through
 * {@link com.teamdev.jxbrowser.browser.internal.callback.PaintDialogCallback} and sends it
 * {@link com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated} and
 * {@link DialogClosed}.
 */
public final class WebDialog {

    private final BrowserImpl browser;
    private final WebDialogId id;
    private final Observers observers = new Observers();
    private final ServiceConnectionImpl<BrowserWidgetStub> rpc;

    public WebDialog(BrowserImpl browser, WebDialogId id) {
        this.browser = browser;
        this.id = id;
        this.rpc = new ServiceConnectionImpl<>(id, browser.engine().connection(),
                BrowserWidgetStub::new);
        browser.engine().add(this);
    }

    public WebDialogId id() {
        return id;
    }

    public <E> Subscription on(Class<E> eventClass, Observer<E> observer) {
        return observers.add(eventClass, observer);
    }

    public <C> void set(Class<C> callbackClass, C callback) {
        browser.engine().callbacks().set(callbackClass, id, callback);
    }

    public <C> void remove(Class<C> callbackClass) {
        browser.engine().callbacks().remove(callbackClass, id);
    }

    public void dispatch(InputEvent event) {
        rpc.invoke(rpc.stub()::dispatch,
                BrowserWidget.inputEvent(event).setWebDialogId(id).build());
    }

    /**
     * Delivers an event that the engine sent for this dialog.
     */
    public void deliver(Object event) {
        if (event instanceof DialogClosed) {
            browser.engine().remove(this);
        }
        observers.notify(event);
    }
}
