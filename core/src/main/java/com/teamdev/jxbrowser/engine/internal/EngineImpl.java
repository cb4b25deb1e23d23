package com.teamdev.jxbrowser.engine.internal;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenPopup;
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
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of {@link Engine}. It routes what the engine sends: a message with a
 * {@code subscribe} field is a callback's request, any other is an event of the browser that its
 * {@code browser_id} names, or of the web dialog that its {@code web_dialog_id} names.
 */
public final class EngineImpl implements Engine {

    /**
     * The browsers of all engines: the engine's ids are unique in this process.
     */
    private static final Map<BrowserId, BrowserImpl> BROWSERS = new ConcurrentHashMap<>();

    private final EngineOptions options;
    private final Map<WebDialogId, WebDialog> dialogs = new ConcurrentHashMap<>();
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
        return adopt(rpc.invoke(rpc.stub()::create, Protobuf.empty()));
    }

    /**
     * Returns the browser with the id, of any engine.
     */
    public static Browser browser(BrowserId id) {
        return BROWSERS.get(id);
    }

    @Override
    public void close() {
        new ArrayList<>(BROWSERS.values()).stream()
                                          .filter(browser -> browser.engine() == this)
                                          .forEach(Browser::close);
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
        BROWSERS.remove(browser.id());
    }

    /**
     * Routes the events of a web dialog to it, until it is closed.
     */
    public void add(WebDialog dialog) {
        dialogs.put(dialog.id(), dialog);
    }

    public void remove(WebDialog dialog) {
        dialogs.remove(dialog.id());
    }

    private BrowserImpl adopt(BrowserId id) {
        BrowserImpl browser = new BrowserImpl(this, id);
        BROWSERS.put(id, browser);
        return browser;
    }

    private void onMessage(Message message) {
        if (message.getDescriptorForType().findFieldByName("subscribe") != null) {
            // A popup's browser joins this engine before the callback shows it.
            if (message instanceof OpenPopup && ((OpenPopup) message).hasRequest()) {
                adopt(((OpenPopup) message).getRequest().getPopupBrowserId());
            }
            callbacks.handle(message);
            return;
        }
        FieldDescriptor browserId = message.getDescriptorForType().findFieldByName("browser_id");
        FieldDescriptor dialogId = message.getDescriptorForType().findFieldByName("web_dialog_id");
        if (browserId != null) {
            BrowserImpl browser = BROWSERS.get((BrowserId) message.getField(browserId));
            if (browser != null) {
                browser.dispatch(message);
            }
        } else if (dialogId != null) {
            WebDialog dialog = dialogs.get((WebDialogId) message.getField(dialogId));
            if (dialog != null) {
                dialog.deliver(message);
            }
        }
    }
}
