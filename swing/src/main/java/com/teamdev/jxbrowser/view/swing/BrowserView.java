/*
 * Wraps a browser in a Swing component. The constructor picks a rendering widget based on the
 * engine's rendering mode and the operating system, then adds it at the center of a BorderLayout
 * on the event dispatch thread. It also registers Swing dialogs and menus as the browser's default
 * callbacks. A BrowserClosed subscription undoes this setup in one pass: it removes the widget,
 * unregisters the callbacks, stops the suggestions listener and drops the custom dropdown
 * callback. Focus, visibility and enabled state set on the view are passed on to the inner widget
 * when one exists, and drag and drop is toggled through an inner class that updates both the
 * browser and the widget.
 */
package com.teamdev.jxbrowser.view.swing;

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
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.view.swing.callback.DefaultAlertCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultBeforeFormRepostCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultBeforeUnloadCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultConfirmCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultOpenExternalAppCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultOpenFileCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultOpenFilesCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultOpenFolderCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultOpenPopupCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultPrintCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultPromptCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultSaveAsPdfCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultSelectClientCertificateCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultSelectColorCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultShowContextMenuCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultShowDropdownCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultStartCaptureSessionCallback;
import com.teamdev.jxbrowser.view.swing.callback.DefaultStartDownloadCallback;
import com.teamdev.jxbrowser.view.swing.callback.internal.DefaultShowSuggestionsCallback;
import com.teamdev.jxbrowser.view.swing.internal.BrowserComponent;
import com.teamdev.jxbrowser.view.swing.internal.Graphics2dRenderWidget;
import com.teamdev.jxbrowser.view.swing.internal.IoSurfaceRenderWidget;
import com.teamdev.jxbrowser.view.swing.internal.WindowedWidget;
import com.teamdev.jxbrowser.view.swing.internal.menu.SuggestionsListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A Swing component that displays the content of a browser.
 */
public final class BrowserView extends JComponent {

    private final Browser browser;
    private final DragAndDrop dragAndDrop;
    private final DefaultCallbacks<BrowserCallback> defaultCallbacks;
    private final RenderingMode renderingMode;
    /**
     * Kept in a field so the BrowserClosed handler can unsubscribe itself from inside its own
     * body.
     */
    private Subscription onBrowserClosed;
    /**
     * Stays null when the browser is not a BrowserImpl, so every method that forwards to the
     * widget checks for null first.
     */
    private BrowserComponent browserComponent;

    /**
     * Creates a new instance of the Swing browser view from the given browser.
     */
    public static BrowserView newInstance(Browser browser) {
        return new BrowserView(browser);
    }

    private BrowserView(Browser browser) {
        Preconditions.checkNotNull(browser);
        Logger.debug("UI Toolkit: Swing");
        this.browser = browser;
        // Read once and stored before defaultCallbacks() runs below, because
        // registerCustomDropdownIfNecessary and createBrowserWidget both read this field.
        this.renderingMode = browser.engine()
                                    .options()
                                    .renderingMode();
        setOpaque(false);
        setBackground(Color.WHITE);
        setLayout(new BorderLayout());
        // This is only a preferred size; the parent's layout manager may give the view any other
        // bounds.
        setPreferredSize(new Dimension(800, 600));
        // The callbacks are built here but registered only at the end of the constructor, after
        // the widget and the suggestions listener are set up.
        defaultCallbacks = defaultCallbacks();
        SuggestionsListener suggestionsListener = new SuggestionsListener(browser);
        // Only the internal implementation exposes a widget; for any other Browser the view stays
        // empty and no close handler is installed.
        if (browser instanceof BrowserImpl) {
            browserComponent = createBrowserWidget();
            addWidget(browserComponent.asComponent());
            // The handler does not touch the component tree directly; removeWidget defers that
            // change through invokeLater.
            onBrowserClosed = browser.on(BrowserClosed.class, event -> {
                removeWidget(browserComponent.asComponent());
                defaultCallbacks.unregister();
                suggestionsListener.stopEventsProcessing();
                // Unsubscribing inside the handler means this cleanup runs at most once per view.
                onBrowserClosed.unsubscribe();
                unregisterCustomDropdownIfNecessary();
            });
        }
        dragAndDrop = new DragAndDropSupport();
        suggestionsListener.startEventsProcessing();
        defaultCallbacks.register();
    }

    /**
     * Queued with invokeLater so callers on any thread can use it; validate and repaint make the
     * layout and screen reflect the removal at once.
     */
    private void removeWidget(JComponent widget) {
        SwingUtilities.invokeLater(() -> {
            remove(widget);
            validate();
            repaint();
        });
    }

    /**
     * Queued with invokeLater like removeWidget; the widget fills the center of the BorderLayout,
     * so it takes the whole view.
     */
    private void addWidget(JComponent widget) {
        SwingUtilities.invokeLater(() -> {
            add(widget, BorderLayout.CENTER);
            validate();
            repaint();
        });
    }

    /**
     * Casts to BrowserImpl to reach the internal widget, which is where the render widgets and the
     * dropdown callback attach.
     */
    private BrowserWidget widget() {
        return ((BrowserImpl) browser).widget();
    }

    /**
     * Installs the dropdown callback on the widget first, then builds the set of Swing defaults
     * without registering them. Popup creation always answers with a plain create response, and
     * most dialog callbacks receive this view as their owner component.
     */
    private DefaultCallbacks<BrowserCallback> defaultCallbacks() {
        registerCustomDropdownIfNecessary();
        return DefaultCallbacks
                .of(browser)
                .add((CreatePopupCallback) params -> CreatePopupCallback.Response.create())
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

    private void registerCustomDropdownIfNecessary() {
        if (isCustomDropdownsEnabled()) {
            widget().set(ShowDropdownCallback.class, new DefaultShowDropdownCallback(this));
        }
    }

    /**
     * Mirrors registerCustomDropdownIfNecessary under the same condition, so the callback is
     * removed only when it was installed.
     */
    private void unregisterCustomDropdownIfNecessary() {
        if (isCustomDropdownsEnabled()) {
            ((BrowserImpl) browser).widget().remove(ShowDropdownCallback.class);
        }
    }

    /**
     * True only when the named system property is present and the engine renders off screen; for
     * example, with the property set but hardware-accelerated mode, no dropdown callback is
     * installed.
     */
    private boolean isCustomDropdownsEnabled() {
        return SystemProperties.hasProperty("jxbrowser.desktop.headless.on") &&
                renderingMode == RenderingMode.OFF_SCREEN;
    }

    /**
     * Off-screen mode uses the Graphics2D widget on every OS. Hardware-accelerated mode uses the
     * IOSurface widget on macOS and a windowed widget on Windows and Linux. Any other combination
     * throws IllegalStateException out of the constructor.
     */
    private BrowserComponent createBrowserWidget() {
        if (renderingMode == RenderingMode.OFF_SCREEN) {
            return new Graphics2dRenderWidget(widget());
        } else if (renderingMode == RenderingMode.HARDWARE_ACCELERATED) {
            if (Environment.isMac()) {
                return new IoSurfaceRenderWidget(widget());
            }
            if (Environment.isWindows() || Environment.isLinux()) {
                return new WindowedWidget(widget());
            }
        }
        throw new IllegalStateException("Unsupported operating system");
    }

    /**
     * Gets the associated with this view browser object.
     */
    public Browser getBrowser() {
        return browser;
    }

    /**
     * Requests not only the focus of this component, but of the browser view component.
     */
    @Override
    public void requestFocus() {
        // Both the view and the inner widget request focus, so keyboard input ends up in the
        // browser content.
        super.requestFocus();
        if (browserComponent != null) {
            browserComponent.asComponent()
                            .requestFocus();
        }
    }

    @Override
    public boolean requestFocus(boolean temporary) {
        // When a widget exists, only the widget requests focus and its result is returned; the
        // view itself requests focus only when there is no widget.
        if (browserComponent != null) {
            return browserComponent.asComponent()
                                   .requestFocus(temporary);
        }
        return super.requestFocus(temporary);
    }

    @Override
    public boolean requestFocusInWindow() {
        if (browserComponent != null) {
            return browserComponent.asComponent()
                                   .requestFocusInWindow();
        }
        return super.requestFocusInWindow();
    }

    @Override
    public void setVisible(boolean visible) {
        // The view's own state is set first and then copied onto the widget, so the two stay in
        // step.
        super.setVisible(visible);
        if (browserComponent != null) {
            browserComponent.asComponent()
                            .setVisible(visible);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (browserComponent != null) {
            browserComponent.asComponent()
                            .setEnabled(enabled);
        }
    }


    /**
     * Gets the object that allows to enable and disable drag-n-drop support of JxBrowser.
     */
    public DragAndDrop dragAndDrop() {
        return dragAndDrop;
    }

    /**
     * Every operation returns early in a headless graphics environment, where isEnabled reports
     * false.
     */
    private class DragAndDropSupport implements DragAndDrop {

        @Override
        public void enable() {
            if (GraphicsEnvironment.isHeadless()) {
                return;
            }
            // enable turns on the browser side before the widget, while disable below switches the
            // widget off first and the browser last.
            if (browser instanceof BrowserImpl) {
                ((BrowserImpl) browser).dragAndDrop()
                                       .enable();
            }
            if (browserComponent != null) {
                browserComponent.enableDragAndDrop();
            }
        }

        @Override
        public void disable() {
            if (GraphicsEnvironment.isHeadless()) {
                return;
            }
            if (browserComponent != null) {
                browserComponent.disableDragAndDrop();
            }
            if (browser instanceof BrowserImpl) {
                ((BrowserImpl) browser).dragAndDrop()
                                       .disable();
            }
        }

        @Override
        public boolean isEnabled() {
            if (GraphicsEnvironment.isHeadless()) {
                return false;
            }
            // Only the browser's state is reported; the widget's drag and drop state is not
            // consulted.
            if (browser instanceof BrowserImpl) {
                return ((BrowserImpl) browser).dragAndDrop()
                                              .isEnabled();
            }
            return false;
        }
    }
}
