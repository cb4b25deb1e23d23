package com.teamdev.jxbrowser.browser.internal.callback;

import com.teamdev.jxbrowser.browser.internal.rpc.ShowDropdown;
import com.teamdev.jxbrowser.callback.AsyncCallback;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.ui.Rect;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shows the items of a page's select element in the view, where the engine shows none of its
 * own.
 */
public interface ShowDropdownCallback
        extends AsyncCallback<ShowDropdownCallback.Params, ShowDropdownCallback.Action> {

    /**
     * What the dropdown shows.
     */
    interface Params {

        default List<String> items() {
            return ((ShowDropdown.Request) this).getItemsList();
        }

        default int selectedIndex() {
            return ((ShowDropdown.Request) this).getSelectedIndex();
        }

        /**
         * Returns the bounds of the select element, in the view.
         */
        default Rect bounds() {
            return ((ShowDropdown.Request) this).getBounds();
        }
    }

    /**
     * The answers of the dropdown.
     */
    final class Action extends AsyncCallbackAction<ShowDropdown.Response> {

        public Action(Consumer<ShowDropdown.Response> callback) {
            super(callback);
        }

        /**
         * Selects the item at the index.
         */
        public void select(int index) {
            send(ShowDropdown.Response.newBuilder().setSelectedIndex(index).build());
        }

        /**
         * Closes the dropdown without a choice.
         */
        public void cancel() {
            send(ShowDropdown.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
