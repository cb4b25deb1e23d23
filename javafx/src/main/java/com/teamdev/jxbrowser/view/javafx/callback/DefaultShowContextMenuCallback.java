/*
 * Builds a JavaFX ContextMenu from the page's menu items on the FX thread, going into submenus
 * recursively, and shows it at the page's location in the view. Choosing an item reports it to the
 * action, and hiding the menu while the action is still open closes the action.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.ShowContextMenuCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.ContextMenuItem;
import com.teamdev.jxbrowser.menu.ContextMenuItemType;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;

/**
 * Shows the context menu of a page in a {@link ContextMenu}.
 */
public final class DefaultShowContextMenuCallback implements ShowContextMenuCallback {

    private final BrowserView view;

    public DefaultShowContextMenuCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            ContextMenu menu = new ContextMenu();
            addItems(menu.getItems(), params.items(), action);
            // showMenu converts the location from view to screen coordinates and runs
            // action::close on hiding only while action.isClosed() is false.
            Dialogs.showMenu(menu, view, params.location(), action, action::close);
        });
    }

    /**
     * Appends one JavaFX item for each engine item to menuItems, in order, and every item at any
     * depth shares the one action.
     */
    private static void addItems(List<MenuItem> menuItems, List<ContextMenuItem> items,
                                 Action action) {
        for (ContextMenuItem item : items) {
            MenuItem menuItem;
            switch (item.getType()) {
                case SEPARATOR:
                    menuItems.add(new SeparatorMenuItem());
                    // Separators use continue to skip the enabled state and the handler below.
                    continue;
                case SUB_MENU:
                    Menu menu = new Menu(item.getText());
                    addItems(menu.getItems(), item.getItemsList(), action);
                    menuItem = menu;
                    break;
                case CHECKABLE_ITEM:
                    CheckMenuItem checkItem = new CheckMenuItem(item.getText());
                    checkItem.setSelected(item.getChecked());
                    menuItem = checkItem;
                    break;
                default:
                    menuItem = new MenuItem(item.getText());
            }
            menuItem.setDisable(!item.getEnabled());
            // Submenus only open their children, so they get no handler. Every other item reports
            // itself through selectItem, check items included.
            if (item.getType() != ContextMenuItemType.SUB_MENU) {
                menuItem.setOnAction(event -> action.selectItem(item));
            }
            menuItems.add(menuItem);
        }
    }
}
