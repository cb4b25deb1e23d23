/*
 * Lets the user choose a color in a dialog owned by the view, starting from the page's color, and
 * answers the action with the chosen color or with cancel.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.SelectColorCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.Color;

import javax.swing.JColorChooser;

/**
 * Lets the user choose a color, starting from the page's one.
 */
public final class DefaultSelectColorCallback implements SelectColorCallback {

    private final BrowserView view;

    public DefaultSelectColorCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            // The true flag makes Color read the alpha from the top byte, so a page value of
            // 0x80FF0000 opens as half-transparent red; showDialog returns null when the user
            // cancels.
            Color color = JColorChooser.showDialog(view, "Select a color",
                                                   new Color(params.defaultColor(), true));
            if (color != null) {
                // getRGB packs the chosen color back into the same ARGB layout the page's default
                // color arrived in.
                action.select(color.getRGB());
            } else {
                action.cancel();
            }
        });
    }
}
