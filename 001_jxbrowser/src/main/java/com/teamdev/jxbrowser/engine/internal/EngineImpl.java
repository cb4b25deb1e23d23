package com.teamdev.jxbrowser.engine.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowsersStub;
import com.teamdev.jxbrowser.callback.internal.Callbacks;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FieldDescriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.internal.rpc.ServiceConnectionImpl;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of {@link Engine}. It routes what the engine sends: a message with a
 * {@code subscribe} field is a callback's request, any other is an event of the browser that its
 * {@code browser_id} names.
 */
public final class EngineImpl implements Engine {

    private final EngineOptions options;
    private final Map<BrowserId, BrowserImpl> browsers = new ConcurrentHashMap<>();
    private final Connection connection;
    private final Callbacks callbacks;
    private final ServiceConnectionImpl<BrowsersStub> rpc;

    public EngineImpl(EngineOptions options, EngineProvider provider) {
        this.options = checkNotNull(options);
        this.connection = provider.start(this::onMessage);
        this.callbacks = new Callbacks(connection);
        this.rpc = new ServiceConnectionImpl<>(Protobuf.empty(), connection, BrowsersStub::new);
    }

    @Override
    public EngineOptions options() {
        return options;
    }

    @Override
    public Browser newBrowser() {
        BrowserId id = rpc.invoke(rpc.stub()::create, Protobuf.empty());
        BrowserImpl browser = new BrowserImpl(this, id);
        browsers.put(id, browser);
        return browser;
    }

    @Override
    public void close() {
        new ArrayList<>(browsers.values()).forEach(Browser::close);
        connection.close();
    }

    public Connection connection() {
        return connection;
    }

    public Callbacks callbacks() {
        return callbacks;
    }

    /**
     * Forgets a closed browser.
     */
    public void remove(BrowserImpl browser) {
        browsers.remove(browser.id());
    }

    private void onMessage(Message message) {
        if (message.getDescriptorForType().findFieldByName("subscribe") != null) {
            callbacks.handle(message);
            return;
        }
        FieldDescriptor browserId = message.getDescriptorForType().findFieldByName("browser_id");
        if (browserId != null) {
            BrowserImpl browser = browsers.get((BrowserId) message.getField(browserId));
            if (browser != null) {
                browser.dispatch(message);
            }
        }
    }
}
