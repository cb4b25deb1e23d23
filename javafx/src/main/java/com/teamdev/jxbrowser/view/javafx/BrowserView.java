/*
 * Wraps a Browser in a JavaFX StackPane. The constructor picks a child node from the engine's
 * rendering mode and adds it as the pane's first child. It then registers JavaFX-based default
 * callbacks that answer dialogs, file choosers, menus, downloads and similar requests from the
 * page. Creating the node, marking the message loop and listening for closing happen only when the
 * browser is a BrowserImpl, because the widget is reached through that class. On BrowserClosed the
 * view undoes its setup: callbacks are unregistered, the node is removed on the JavaFX thread and
 * suggestion processing stops.
 */
package com.teamdev.jxbrowser.view.javafx;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.BrowserCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.callback.ShowDropdownCallback;
import com.teamdev.jxbrowser.callback.internal.DefaultCallbacks;
import com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.SystemProperties;
import com.teamdev.jxbrowser.internal.platform.win.MessageLoopHelper;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultAlertCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultBeforeFormRepostCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultBeforeUnloadCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultConfirmCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultOpenExternalAppCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultOpenFileCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultOpenFilesCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultOpenFolderCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultOpenPopupCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultPrintCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultPromptCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultSaveAsPdfCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultSelectClientCertificateCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultSelectColorCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultShowContextMenuCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultShowDropdownCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultStartCaptureSessionCallback;
import com.teamdev.jxbrowser.view.javafx.callback.DefaultStartDownloadCallback;
import com.teamdev.jxbrowser.view.javafx.callback.internal.DefaultShowSuggestionsCallback;
import com.teamdev.jxbrowser.view.javafx.internal.BrowserNode;
import com.teamdev.jxbrowser.view.javafx.internal.Graphics2dRenderWidget;
import com.teamdev.jxbrowser.view.javafx.internal.IoSurfaceRenderWidget;
import com.teamdev.jxbrowser.view.javafx.internal.WindowedWidget;
import com.teamdev.jxbrowser.view.javafx.internal.menu.SuggestionsListener;

import javafx.application.Platform;
import javafx.scene.layout.StackPane;

/**
 * Allows to display a browser in a UI container.
 */
public final class BrowserView extends StackPane {

    private final Browser browser;
    private final DragAndDrop dragAndDrop;
    /**
     * Built early in the constructor but registered only as its last step, and unregistered by the
     * close handler.
     */
    private final DefaultCallbacks<BrowserCallback> defaultCallbacks;
    /**
     * Kept in a field so the close handler can unsubscribe itself; stays null when the browser is
     * not a BrowserImpl.
     */
    private Subscription onBrowserClosed;
    /**
     * Read once from the engine options; it decides both the child node type and whether custom
     * dropdowns apply.
     */
    private final RenderingMode renderingMode;
    /**
     * Stays null when the browser is not a BrowserImpl, which is why requestFocus and drag and
     * drop check it before use.
     */
    private BrowserNode browserNode;

    /**
     * Create a new instance of BrowserView for the specified browser.
     */
    public static BrowserView newInstance(Browser browser) {
        return new BrowserView(browser);
    }

    private BrowserView(Browser browser) {
        Preconditions.checkNotNull(browser);
        Logger.debug("UI Toolkit: JavaFX");
        this.browser = browser;
        renderingMode = browser.engine().options().renderingMode();
        this.defaultCallbacks = defaultCallbacks();
        SuggestionsListener suggestionsListener = new SuggestionsListener(browser);
        if (browser instanceof BrowserImpl) {
            // Marks the calling thread as the message-loop thread, but only for rendering modes
            // the helper reports as supported.
            if (MessageLoopHelper.isSupported(renderingMode)) {
                MessageLoopHelper.markAsMessageLoopThread();
            }
            this.browserNode = createChildNode(widget());
            getChildren().add(browserNode.asNode());
            // Node removal is posted with Platform.runLater because scene graph changes belong on
            // the JavaFX thread; the rest of the cleanup runs directly inside the handler.
            onBrowserClosed = browser.on(BrowserClosed.class, event -> {
                defaultCallbacks.unregister();
                Platform.runLater(() -> getChildren().remove(browserNode.asNode()));
                // Stops further BrowserClosed notifications to this handler, so the cleanup is not
                // repeated for this view.
                onBrowserClosed.unsubscribe();
                suggestionsListener.stopEventsProcessing();
                unregisterCustomDropdownIfNecessary();
            });
        }
        // Created for any browser type; its methods become no-ops, or report false, when the
        // browser is not a BrowserImpl or no node exists.
        dragAndDrop = new DragAndDropSupport();
        suggestionsListener.startEventsProcessing();
        // Registration comes last, after the node, the close listener and suggestion processing
        // are in place.
        defaultCallbacks.register();
    }

    private BrowserWidget widget() {
        return ((BrowserImpl)browser).widget();
    }

    /**
     * Sets the dropdown callback on the widget first, then builds the bundle and returns it
     * unregistered, so the constructor decides when to register it. The CreatePopupCallback entry
     * answers every popup request with the default create response. Most entries receive this view
     * as their owner.
     */
    private DefaultCallbacks<BrowserCallback> defaultCallbacks() {
        registerCustomDropdownIfNecessary();
        return DefaultCallbacks.of(browser)
                .add((CreatePopupCallback)params -> CreatePopupCallback.Response.create())
                .add(new DefaultOpenPopupCallback())
                .add(new DefaultAlertCallback(this))
                .add(new DefaultConfirmCallback(this))
                .add(new DefaultPromptCallback(this))
                .add(new DefaultOpenFileCallback(this))
                .add(new DefaultOpenFilesCallback(this))
                .add(new DefaultOpenFolderCallback(this))
                .add(new DefaultSaveAsPdfCallback(this))
                .add(new DefaultSelectColorCallback(this))
                .add(new DefaultBeforeUnloadCallback(this))
                .add(new DefaultSelectClientCertificateCallback(this))
                .add(new DefaultBeforeFormRepostCallback(this))
                .add(new DefaultPrintCallback())
                .add(new DefaultShowContextMenuCallback(this))
                .add(new DefaultStartDownloadCallback(this))
                .add(new DefaultStartCaptureSessionCallback())
                .add(new DefaultOpenExternalAppCallback(this))
                .add(new DefaultShowSuggestionsCallback(this))
                .build();
    }

    /**
     * The dropdown callback is set on the widget itself rather than added to the DefaultCallbacks
     * bundle, so it has to be removed separately when the browser closes.
     */
    private void registerCustomDropdownIfNecessary() {
        if (isCustomDropdownsEnabled()) {
            widget().set(ShowDropdownCallback.class, new DefaultShowDropdownCallback(this));
        }
    }

    private void unregisterCustomDropdownIfNecessary() {
        if (isCustomDropdownsEnabled()) {
            ((BrowserImpl)browser).widget()
                    .remove(ShowDropdownCallback.class);
        }
    }

    /**
     * True only when the jxbrowser.desktop.headless.on property is present and rendering is
     * OFF_SCREEN; the property is only tested with hasProperty, and its value is not parsed here.
     */
    private boolean isCustomDropdownsEnabled() {
        return SystemProperties.hasProperty("jxbrowser.desktop.headless.on") &&
               renderingMode == RenderingMode.OFF_SCREEN;
    }

    /**
     * OFF_SCREEN gives a Graphics2dRenderWidget on any OS. HARDWARE_ACCELERATED gives an
     * IoSurfaceRenderWidget on macOS and a WindowedWidget on Windows or Linux. Any other mode, or
     * hardware acceleration on another OS, falls through to the exception.
     */
    private BrowserNode createChildNode(BrowserWidget widget) {
        if (renderingMode == RenderingMode.OFF_SCREEN) {
            return new Graphics2dRenderWidget(widget);
        } else if (renderingMode == RenderingMode.HARDWARE_ACCELERATED) {
            if (Environment.isMac()) {
                return new IoSurfaceRenderWidget(widget);
            } else if (Environment.isWindows() || Environment.isLinux()) {
                return new WindowedWidget(widget);
            }
        }
        throw new IllegalStateException("Unsupported operating system");
    }

    /**
     * Returns the browser, associated with this {@code BrowserView}.
     */
    public Browser getBrowser() {
        return browser;
    }

    @Override
    public void requestFocus() {
        // Focuses the pane first and then the child node, so the last focus request goes to the
        // browser node.
        super.requestFocus();
        if (browserNode != null) {
            browserNode.asNode()
                       .requestFocus();
        }
    }

    /**
     * Returns {@code DragAndDrop} instance.
     */
    public DragAndDrop dragAndDrop() {
        return dragAndDrop;
    }

    /**
     * enable turns on the browser side before the node, and disable turns off the node before the
     * browser, so each undoes the other in reverse order.
     */
    private class DragAndDropSupport implements DragAndDrop {

        @Override
        public void enable() {
            if (browser instanceof BrowserImpl) {
                ((BrowserImpl)browser).dragAndDrop()
                                      .enable();
            }
            if (browserNode != null) {
                browserNode.enableDragAndDrop();
            }
        }

        @Override
        public void disable() {
            if (browserNode != null) {
                browserNode.disableDragAndDrop();
            }
            if (browser instanceof BrowserImpl) {
                ((BrowserImpl)browser).dragAndDrop()
                                      .disable();
            }
        }

        @Override
        public boolean isEnabled() {
            if (browser instanceof BrowserImpl) {
                return ((BrowserImpl)browser).dragAndDrop()
                                             .isEnabled();
            }
            // A browser that is not a BrowserImpl always reports disabled, even after enable,
            // because enable has nothing to forward to.
            return false;
        }
    }
}
