package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.event.FocusGained;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.internal.AwtHelperLibrary;
import com.teamdev.jxbrowser.logging.Logger;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The HARDWARE_ACCELERATED mode of Windows and Linux: the engine draws into the native window of
 * a heavyweight canvas that this component holds, and takes the input there itself.
 */
public final class WindowedWidget extends JComponent implements BrowserComponent {

    private final BrowserWidget widget;
    private final Canvas canvas;
    private final List<Subscription> subscriptions;
    private boolean attached;

    public WindowedWidget(BrowserWidget widget) {
        this.widget = widget;
        setLayout(new BorderLayout());
        canvas = new Canvas() {
            @Override
            public void removeNotify() {
                // The native window goes with this call, so the engine leaves it first.
                hideWidget();
                super.removeNotify();
            }
        };
        add(canvas, BorderLayout.CENTER);
        ComponentEvents.onShowingChanged(canvas, showing -> {
            if (showing) {
                attach();
            } else {
                hideWidget();
            }
        });
        ComponentEvents.onBoundsChanged(canvas, this::updateBounds);
        // The focus that this component is given goes on to the canvas, where the engine's
        // window is.
        ComponentEvents.onFocusChanged(this, focused -> {
            if (focused) {
                canvas.requestFocusInWindow();
            }
        });
        ComponentEvents.onFocusChanged(canvas, focused -> {
            if (!attached) {
                return;
            }
            if (focused) {
                widget.focus();
            } else {
                widget.unfocus();
            }
        });
        subscriptions = Arrays.asList(
                // A click into the engine's window focuses the page, and so the canvas.
                widget.browser().on(FocusGained.class,
                                    event -> SwingUtilities.invokeLater(canvas::requestFocus)),
                widget.on(DoneTabbing.class, event -> SwingUtilities.invokeLater(() -> {
                    if (event.getForward()) {
                        canvas.transferFocus();
                    } else {
                        canvas.transferFocusBackward();
                    }
                })),
                widget.on(BrowserClosed.class, event -> SwingUtilities.invokeLater(this::close)));
    }

    @Override
    public JComponent asComponent() {
        return this;
    }

    /**
     * The engine takes drags and drops in its own window.
     */
    @Override
    public void enableDragAndDrop() {
    }

    @Override
    public void disableDragAndDrop() {
    }

    /**
     * Lets the engine draw into the canvas's window, and shows the widget there.
     */
    private void attach() {
        if (attached || widget.isClosed()) {
            return;
        }
        long handle = AwtHelperLibrary.instance().getWindowHandle(canvas);
        widget.attach(handle, () -> {
            attached = true;
            widget.show();
            updateBounds();
            if (canvas.isFocusOwner()) {
                widget.focus();
            }
        }, () -> Logger.warn("The engine cannot draw into the window of the view."));
    }

    /**
     * Stops following the browser, which is closed.
     */
    private void close() {
        subscriptions.forEach(Subscription::unsubscribe);
        attached = false;
    }

    private void hideWidget() {
        if (!attached) {
            return;
        }
        attached = false;
        if (!widget.isClosed()) {
            widget.hide();
            widget.detach();
        }
    }

    private void updateBounds() {
        if (attached && canvas.getWidth() > 0 && canvas.getHeight() > 0) {
            widget.bounds(ComponentLocator.boundsInWindow(canvas),
                          ComponentLocator.boundsOnScreen(canvas));
        }
    }
}
