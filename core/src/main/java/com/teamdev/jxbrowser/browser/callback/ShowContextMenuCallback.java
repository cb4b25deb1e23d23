package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.ContextMenuItem;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowContextMenu;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.ui.Point;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shows the context menu of a page.
 */
public interface ShowContextMenuCallback
        extends BrowserAsyncCallback<ShowContextMenuCallback.Params,
                ShowContextMenuCallback.Action> {

    /**
     * What the dialog shows.
     */
    interface Params {

        /**
         * Returns the items of the menu.
         */
        default List<ContextMenuItem> items() {
            return ((ShowContextMenu.Request) this).getItemsList();
        }

        /**
         * Returns where to show the menu, in the view.
         */
        default Point location() {
            return ((ShowContextMenu.Request) this).getLocation();
        }
    }

    /**
     * The answers of the dialog.
     */
    final class Action extends AsyncCallbackAction<ShowContextMenu.Response> {

        public Action(Consumer<ShowContextMenu.Response> callback) {
            super(callback);
        }

        /**
         * Runs the command of the item.
         */
        public void selectItem(ContextMenuItem item) {
            send(ShowContextMenu.Response.newBuilder().setItemId(item.getId()).build());
        }

        /**
         * Closes the menu without a command.
         */
        public void close() {
            send(ShowContextMenu.Response.newBuilder().setClose(Protobuf.empty()).build());
        }
    }
}
