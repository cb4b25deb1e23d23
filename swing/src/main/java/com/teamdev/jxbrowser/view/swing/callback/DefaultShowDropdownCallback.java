/*
 * Shows the options of a page's select element as a popup menu of check items just under the
 * element, with the selected option checked, and reports the picked index or cancels.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.internal.callback.ShowDropdownCallback;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows the items of a page's select element in a menu under it, with the selected item checked.
 */
public final class DefaultShowDropdownCallback implements ShowDropdownCallback {

    private final BrowserView view;

    public DefaultShowDropdownCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            JPopupMenu menu = new JPopupMenu();
            List<String> items = params.items();
            for (int i = 0; i < items.size(); i++) {
                // A copy of i is needed because the listener lambda can only capture an
                // effectively final variable.
                int index = i;
                JCheckBoxMenuItem item =
                        new JCheckBoxMenuItem(items.get(i), i == params.selectedIndex());
                // The listener reports the item's position in params.items(), the same indexing
                // that selectedIndex uses.
                item.addActionListener(e -> action.select(index));
                menu.add(item);
            }
            Rect bounds = params.bounds();
            // The menu's top-left corner sits at the element's bottom-left, so origin (10, 40)
            // with height 20 places it at (10, 60).
            Dialogs.showMenu(menu, view, bounds.origin().x(),
                             bounds.origin().y() + bounds.size().height(), action, action::cancel);
        });
    }
}
