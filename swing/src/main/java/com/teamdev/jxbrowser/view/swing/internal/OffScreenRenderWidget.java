package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.browser.internal.rpc.TooltipChanged;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.view.swing.internal.dnd.DragAndDropHandler;

import java.awt.GraphicsEnvironment;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The base of the components that show a browser whose frames the engine does not draw into a
 * window of its own. While the component is showing, the browser's widget is shown and knows the
 * component's bounds; the component passes it its input and focus, shows its cursor and tooltip,
 * passes the focus on when the page is done tabbing, runs drag and drop, and closes with the
 * browser.
 */
public abstract class OffScreenRenderWidget extends JComponent implements BrowserComponent {

    private final BrowserWidget widget;
    private final DragAndDropHandler dragAndDrop;
    private final HierarchyListener showingListener;
    private final List<Subscription> subscriptions;
    private boolean shown;

    protected OffScreenRenderWidget(BrowserWidget widget) {
        this.widget = widget;
        dragAndDrop = new DragAndDropHandler(widget, this);
        setFocusable(true);
        // Tab reaches the page, which gives the focus back with DoneTabbing.
        setFocusTraversalKeysEnabled(false);
        new InputForwarder(this, widget::dispatch).attach(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
            }
        });
        ComponentEvents.onFocusChanged(this, focused -> {
            if (!shown) {
                return;
            }
            if (focused) {
                widget.focus();
            } else {
                widget.unfocus();
            }
        });
        showingListener = ComponentEvents.onShowingChanged(this, showing -> {
            if (showing) {
                showRenderWidget();
            } else {
                hideRenderWidget();
            }
        });
        ComponentEvents.onBoundsChanged(this, this::updateBounds);
        subscriptions = Arrays.asList(
                widget.on(CursorChanged.class,
                          event -> SwingUtilities.invokeLater(() -> setCursor(Cursors.of(event)))),
                widget.on(TooltipChanged.class, event -> SwingUtilities.invokeLater(() -> {
                    String text = event.getTooltipText();
                    setToolTipText(text.isEmpty() ? null : text);
                })),
                widget.on(DoneTabbing.class, event -> SwingUtilities.invokeLater(() -> {
                    if (event.getForward()) {
                        transferFocus();
                    } else {
                        transferFocusBackward();
                    }
                })),
                widget.on(BrowserClosed.class, event -> SwingUtilities.invokeLater(this::close)));
        if (!GraphicsEnvironment.isHeadless() && widget.browser().dragAndDrop().isEnabled()) {
            enableDragAndDrop();
        }
    }

    protected final BrowserWidget widget() {
        return widget;
    }

    @Override
    public JComponent asComponent() {
        return this;
    }

    @Override
    public void enableDragAndDrop() {
        dragAndDrop.enable();
    }

    @Override
    public void disableDragAndDrop() {
        dragAndDrop.disable();
    }

    /**
     * Stops following the component and the browser, which is closed.
     */
    protected void close() {
        subscriptions.forEach(Subscription::unsubscribe);
        removeHierarchyListener(showingListener);
        disableDragAndDrop();
        shown = false;
    }

    protected final boolean isShown() {
        return shown;
    }

    /**
     * Shows the browser's widget, as the component is now showing.
     */
    protected void showRenderWidget() {
        shown = true;
        widget.show();
        updateBounds();
        if (isFocusOwner()) {
            widget.focus();
        }
    }

    protected void hideRenderWidget() {
        shown = false;
        if (!widget.isClosed()) {
            widget.hide();
        }
    }

    private void updateBounds() {
        if (shown && getWidth() > 0 && getHeight() > 0) {
            widget.bounds(ComponentLocator.boundsInWindow(this),
                          ComponentLocator.boundsOnScreen(this));
        }
    }
}
