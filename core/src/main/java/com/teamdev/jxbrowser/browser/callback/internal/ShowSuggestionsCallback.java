package com.teamdev.jxbrowser.browser.callback.internal;

import com.teamdev.jxbrowser.browser.callback.BrowserAsyncCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowSuggestions;
import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.internal.rpc.Protobuf;
import com.teamdev.jxbrowser.internal.rpc.Suggestion;
import com.teamdev.jxbrowser.suggestions.SuggestionsPopupType;
import com.teamdev.jxbrowser.ui.Point;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shows the suggestions of a form field, such as saved logins or addresses. While the popup is
 * open, the engine updates or hides it with
 * {@link com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsUpdated} and
 * {@link com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsHidden}.
 */
public interface ShowSuggestionsCallback
        extends BrowserAsyncCallback<ShowSuggestionsCallback.Params,
                ShowSuggestionsCallback.Action> {

    /**
     * What the popup shows.
     */
    interface Params {

        default SuggestionsPopupType popupType() {
            return ((ShowSuggestions.Request) this).getPopupType();
        }

        /**
         * Returns where to show the popup, on the screen.
         */
        default Point location() {
            return ((ShowSuggestions.Request) this).getLocation();
        }

        default double scaleFactor() {
            return ((ShowSuggestions.Request) this).getScaleFactor();
        }

        default List<Suggestion> suggestions() {
            return ((ShowSuggestions.Request) this).getSuggestionsList();
        }
    }

    /**
     * The answers of the popup.
     */
    final class Action extends AsyncCallbackAction<ShowSuggestions.Response> {

        public Action(Consumer<ShowSuggestions.Response> callback) {
            super(callback);
        }

        /**
         * Fills the field with the suggestion.
         */
        public void accept(Suggestion suggestion) {
            send(ShowSuggestions.Response.newBuilder().setIndex(suggestion.getIndex()).build());
        }

        /**
         * Closes the popup without a suggestion.
         */
        public void cancel() {
            send(ShowSuggestions.Response.newBuilder().setCancel(Protobuf.empty()).build());
        }
    }
}
