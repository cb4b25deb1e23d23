/*
 * Builds a Swing popup menu from the page's context menu items, nesting sub-menus, and shows it at
 * the page's location in the view. Picking an item reports that item through selectItem, and
 * action::close is passed to Dialogs.showMenu as its second handler.
 */
package com.teamdev.jxbrowser.view.swing.callback;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.browser.callback.ShowContextMenuCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.ContextMenuItem;
import com.teamdev.jxbrowser.menu.ContextMenuItemType;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Shows the context menu of a page at its location in the view.
 */
public final class DefaultShowContextMenuCallback implements ShowContextMenuCallback {

    private final BrowserView view;

    public DefaultShowContextMenuCallback(BrowserView view) {
        this.view = checkNotNull(view);
    }

    @Override
    public void on(Params params, Action action) {
        Dialogs.show(() -> {
            JPopupMenu menu = new JPopupMenu();
            // Items are added before the menu is shown, so the whole tree, sub-menus included, is
            // built first.
            addItems(menu, params.items(), action);
            Dialogs.showMenu(menu, view, params.location().x(), params.location().y(),
                             action, action::close);
        });
    }

    /**
     * Appends the items in order, recursing into sub-menus so nested items keep their depth; menu
     * is a JComponent so that both the popup and a JMenu can take items.
     */
    private static void addItems(JComponent menu, List<ContextMenuItem> items, Action action) {
        for (ContextMenuItem item : items) {
            if (item.getType() == ContextMenuItemType.SEPARATOR) {
                // Separators become Swing separators and take no listener.
                menu.add(new JPopupMenu.Separator());
            } else if (item.getType() == ContextMenuItemType.SUB_MENU) {
                JMenu subMenu = new JMenu(item.getText());
                // A sub-menu's children share the same action, so a pick at any depth reports its
                // own item.
                addItems(subMenu, item.getItemsList(), action);
                menu.add(subMenu);
            } else {
                // Checkable items start with the page's checked state; any other type that is
                // neither a separator nor a sub-menu becomes a plain item.
                JMenuItem menuItem = item.getType() == ContextMenuItemType.CHECKABLE_ITEM
                                     ? new JCheckBoxMenuItem(item.getText(), item.getChecked())
                                     : new JMenuItem(item.getText());
                // Disabled items are still added, greyed out, so the menu keeps the page's layout.
                menuItem.setEnabled(item.getEnabled());
                // Each listener captures its own item and reports that exact item back, not its
                // position.
                menuItem.addActionListener(e -> action.selectItem(item));
                menu.add(menuItem);
            }
        }
    }
}
