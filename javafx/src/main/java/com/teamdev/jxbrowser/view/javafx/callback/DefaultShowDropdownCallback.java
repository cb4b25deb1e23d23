/*
 * Shows the options of a page's select element as radio items in a ContextMenu at the element's
 * lower-left corner, with the selected index marked. A chosen option reports its index to the
 * action, and hiding the menu with the action still open cancels it.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.internal.callback.ShowDropdownCallback;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.RadioMenuItem;

/**
 * Shows the items of a page's select element in a {@link ContextMenu} below it.
 */
public final class DefaultShowDropdownCallback implements ShowDropdownCallback {

    private final BrowserView view;

    public DefaultShowDropdownCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            ContextMenu menu = new ContextMenu();
            List<String> items = params.items();
            for (int i = 0; i < items.size(); i++) {
                // The loop variable is copied into an effectively final local so each handler
                // captures its own index.
                int index = i;
                RadioMenuItem item = new RadioMenuItem(items.get(i));
                item.setSelected(i == params.selectedIndex());
                item.setOnAction(event -> action.select(index));
                menu.getItems().add(item);
            }
            Rect bounds = params.bounds();
            // For example, bounds at (10, 40) with a height of 20 give the point (10, 60), still
            // in view coordinates; showMenu converts it to screen coordinates.
            Point below = Point.of(bounds.origin().x(),
                                   bounds.origin().y() + bounds.size().height());
            Dialogs.showMenu(menu, view, below, action, action::cancel);
        });
    }
}
