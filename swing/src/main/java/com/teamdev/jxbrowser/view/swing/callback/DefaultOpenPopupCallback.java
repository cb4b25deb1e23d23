/*
 * Opens a popup browser in a new frame that holds a fresh BrowserView, and ties the frame and the
 * browser together both ways: closing the frame closes the browser, and the browser's closed event
 * disposes the frame. The frame is built, sized and shown inside Dialogs.show, and proceed is
 * called only once it is visible.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.OpenPopupCallback;
import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows a popup in a window of its own, at the bounds the page asked for. Closing the window
 * closes the popup's browser, and the window closes with that browser.
 */
public final class DefaultOpenPopupCallback implements OpenPopupCallback {

    @Override
    public void on(Params params, Action action) {
        Browser popup = params.popupBrowser();
        Dialogs.show(() -> {
            JFrame frame = new JFrame();
            // The frame does not close by itself: closing the window only closes the browser, and
            // the frame then goes away through the BrowserClosed handler, so both ways of closing
            // end on the same path.
            frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    popup.close();
                }
            });
            // Disposal is queued with invokeLater, so the frame is touched on the Swing event
            // thread whichever thread delivers the event.
            popup.on(BrowserClosed.class, event -> SwingUtilities.invokeLater(frame::dispose));
            BrowserView view = BrowserView.newInstance(popup);
            Rect bounds = params.initialBounds();
            // A zero or negative size leaves the view's own preferred size for pack to use; bounds
            // of 0x0 skip this step, while 400x300 makes the view 400 by 300.
            if (bounds.size().width() > 0 && bounds.size().height() > 0) {
                view.setPreferredSize(new Dimension(bounds.size().width(),
                                                    bounds.size().height()));
            }
            frame.add(view);
            frame.pack();
            // The location is set after pack, so the frame's origin is the page's asked-for point
            // whatever size pack chose.
            frame.setLocation(bounds.origin().x(), bounds.origin().y());
            frame.setVisible(true);
            action.proceed();
        });
    }
}
