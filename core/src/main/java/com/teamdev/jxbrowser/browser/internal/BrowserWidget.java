package com.teamdev.jxbrowser.browser.internal;

import com.teamdev.jxbrowser.browser.internal.rpc.AttachRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowserWidgetStub;
import com.teamdev.jxbrowser.browser.internal.rpc.DisplayRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DragRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.browser.internal.rpc.WidgetBounds;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FieldDescriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.ui.event.InputEvent;

/**
 * The part of a browser that a view shows: the view tells it where it is, whether it is shown
 * and focused, and what input it receives; the engine paints it through its callbacks and sends
 * it the events of the widget, such as {@link com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged}.
 */
public final class BrowserWidget {

    private final BrowserImpl browser;
    private final BrowserId id;
    private final ServiceConnectionImpl<BrowserWidgetStub> rpc;

    BrowserWidget(BrowserImpl browser) {
        this.browser = browser;
        this.id = browser.id();
        this.rpc = new ServiceConnectionImpl<>(id, browser.engine().connection(),
                BrowserWidgetStub::new);
    }

    public BrowserImpl browser() {
        return browser;
    }

    /**
     * Delivers the events of the browser that are instances of {@code eventClass}.
     */
    public <E> Subscription on(Class<E> eventClass, Observer<E> observer) {
        return browser.on(eventClass, observer);
    }

    /**
     * Sets a callback of the widget, such as
     * {@link com.teamdev.jxbrowser.browser.internal.callback.PaintCallback}.
     */
    public <C> void set(Class<C> callbackClass, C callback) {
        browser.engine().callbacks().set(callbackClass, id, callback);
    }

    public <C> void remove(Class<C> callbackClass) {
        browser.engine().callbacks().remove(callbackClass, id);
    }

    public boolean isClosed() {
        return browser.isClosed();
    }

    public void show() {
        rpc.invoke(rpc.stub()::show, id);
    }

    public void hide() {
        rpc.invoke(rpc.stub()::hide, id);
    }

    public void focus() {
        rpc.invoke(rpc.stub()::focus, id);
    }

    public void unfocus() {
        rpc.invoke(rpc.stub()::unfocus, id);
    }

    /**
     * Lets the engine draw into the native window, in the HARDWARE_ACCELERATED mode.
     *
     * @return whether the engine could draw into it
     */
    public boolean attach(long nativeId) {
        AttachRequest request =
                AttachRequest.newBuilder().setBrowserId(id).setNativeId(nativeId).build();
        return rpc.invoke(rpc.stub()::attach, request).getValue();
    }

    /**
     * Lets the engine draw into the native window, and runs {@code onAttached} or
     * {@code onFailed} as it could or not.
     */
    public void attach(long nativeId, Runnable onAttached, Runnable onFailed) {
        if (attach(nativeId)) {
            onAttached.run();
        } else {
            onFailed.run();
        }
    }

    public void detach() {
        rpc.invoke(rpc.stub()::detach, id);
    }

    /**
     * Tells the widget its bounds in the window and on the screen.
     */
    public void bounds(Rect inWindow, Rect inScreen) {
        WidgetBounds request = WidgetBounds.newBuilder()
                .setBrowserId(id)
                .setInWindow((com.teamdev.jxbrowser.ui.internal.rpc.Rect) inWindow)
                .setInScreen((com.teamdev.jxbrowser.ui.internal.rpc.Rect) inScreen)
                .build();
        rpc.invoke(rpc.stub()::setBounds, request);
    }

    /**
     * Tells the widget the display its view is on.
     */
    public void displayId(String displayId) {
        rpc.invoke(rpc.stub()::setDisplay,
                DisplayRequest.newBuilder().setBrowserId(id).setDisplayId(displayId).build());
    }

    public void dispatch(InputEvent event) {
        rpc.invoke(rpc.stub()::dispatch, inputEvent(event).setBrowserId(id).build());
    }

    /**
     * Tells the engine that the view has drawn the frame it painted last.
     */
    public void onPainted() {
        rpc.invoke(rpc.stub()::onPainted, id);
    }

    public void minimize() {
        rpc.invoke(rpc.stub()::minimize, id);
    }

    public void restore() {
        rpc.invoke(rpc.stub()::restore, id);
    }

    /**
     * Tells the engine that a drag carrying the data of the metadata has entered the view.
     */
    public void dragEnter(DropMetadata metadata, Point location, Point locationOnScreen) {
        rpc.invoke(rpc.stub()::dragEnter, drag(location, locationOnScreen).setMetadata(metadata)
                                                                          .build());
    }

    public void dragOver(Point location, Point locationOnScreen) {
        rpc.invoke(rpc.stub()::dragOver, drag(location, locationOnScreen).build());
    }

    public void dragExit() {
        rpc.invoke(rpc.stub()::dragExit, id);
    }

    public void drop(DropData data, Point location, Point locationOnScreen) {
        rpc.invoke(rpc.stub()::drop, drag(location, locationOnScreen).setData(data).build());
    }

    private DragRequest.Builder drag(Point location, Point locationOnScreen) {
        return DragRequest.newBuilder()
                .setBrowserId(id)
                .setLocation((com.teamdev.jxbrowser.ui.internal.rpc.Point) location)
                .setLocationOnScreen((com.teamdev.jxbrowser.ui.internal.rpc.Point) locationOnScreen);
    }

    /**
     * Wraps an input event into the message that carries it to its target.
     */
    static com.teamdev.jxbrowser.browser.internal.rpc.InputEvent.Builder inputEvent(
            InputEvent event) {
        Message message = (Message) event;
        com.teamdev.jxbrowser.browser.internal.rpc.InputEvent.Builder result =
                com.teamdev.jxbrowser.browser.internal.rpc.InputEvent.newBuilder();
        for (FieldDescriptor field : result.getDescriptorForType().getOneofs().get(0).getFields()) {
            if (field.getMessageType().equals(message.getDescriptorForType())) {
                result.setField(field, message);
            }
        }
        return result;
    }
}
