/*
 * Stands for one browser in the engine, holding its id and opening its own connections for the
 * browser service, its JavaScript context, its widget and its drag-and-drop switch. Events the
 * engine sends for this id come in through dispatch and go to the observers added with on.
 * Callbacks are kept in the engine's shared registry under this browser's id.
 */
package com.teamdev.jxbrowser.browser.internal;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.BrowserCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowsersStub;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.event.internal.Observers;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.js.internal.JsContext;

/**
 * Implementation of {@link Browser}.
 */
public final class BrowserImpl implements Browser {

    private final EngineImpl engine;
    private final BrowserId id;
    private final ServiceConnectionImpl<BrowsersStub> rpc;
    private final Observers observers = new Observers();
    private final JsContext jsContext;
    private final BrowserWidget widget;
    private final DragAndDrop dragAndDrop;
    /**
     * Volatile because dispatch may set it on a different thread from those that read it through
     * isClosed and close.
     */
    private volatile boolean closed;

    public BrowserImpl(EngineImpl engine, BrowserId id) {
        this.engine = engine;
        this.id = id;
        this.rpc = new ServiceConnectionImpl<>(id, engine.connection(), BrowsersStub::new);
        this.jsContext = JsContext.open(id.getValue(), engine.connection());
        // Built only after id and engine are assigned, since the BrowserWidget and DragAndDrop
        // constructors read browser.id() and browser.engine().
        this.widget = new BrowserWidget(this);
        this.dragAndDrop = new DragAndDrop(this);
    }

    public BrowserId id() {
        return id;
    }

    @Override
    public EngineImpl engine() {
        return engine;
    }

    /**
     * Returns the part of this browser that a view shows.
     */
    public BrowserWidget widget() {
        return widget;
    }

    public DragAndDrop dragAndDrop() {
        return dragAndDrop;
    }

    @Override
    public <E> Subscription on(Class<E> eventClass, Observer<E> observer) {
        return observers.add(eventClass, observer);
    }

    @Override
    public <C extends BrowserCallback> void set(Class<C> callbackClass, C callback) {
        engine.callbacks().set(callbackClass, id, callback);
    }

    @Override
    public <C extends BrowserCallback> void remove(Class<C> callbackClass) {
        engine.callbacks().remove(callbackClass, id);
    }

    @Override
    public void close() {
        // The flag is set only by dispatch, so until the engine's BrowserClosed event arrives, a
        // second call sends another close request.
        if (!closed) {
            rpc.invoke(rpc.stub()::close, id);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Delivers an event that the engine sent for this browser.
     */
    public void dispatch(Object event) {
        // The browser is marked closed, its JavaScript context closed and it is removed from the
        // engine before observers are notified, so an observer of BrowserClosed already sees
        // isClosed() return true.
        if (event instanceof BrowserClosed) {
            closed = true;
            jsContext.close();
            engine.remove(this);
        }
        observers.notify(event);
    }
}
