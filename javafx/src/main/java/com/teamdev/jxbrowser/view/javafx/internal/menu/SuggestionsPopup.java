/*
 * Shows a browser's autofill suggestions as a JavaFX context menu over the BrowserView and reports
 * the user's choice through the suggestions callback. Construction only captures inputs, and
 * show() fills the menu and positions it. On the FX thread it then displays the menu and records
 * it in a static per-browser registry. While registered, the popup can be found by browser id to
 * refresh its items or hide it. Hiding, for any reason, cancels a still-open callback and removes
 * the registry entry.
 */
package com.teamdev.jxbrowser.view.javafx.internal.menu;

import com.teamdev.jxbrowser.browser.callback.internal.ShowSuggestionsCallback;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Suggestion;
import com.teamdev.jxbrowser.suggestions.SuggestionsPopupType;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.view.javafx.BrowserView;
import com.teamdev.jxbrowser.view.javafx.internal.HiDpi;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;

import static com.teamdev.jxbrowser.ui.internal.Geometry.scaleUp;
import static java.lang.String.format;

public final class SuggestionsPopup {

    /**
     * Holds at most one popup per browser id; a later show() for the same browser replaces the
     * earlier entry.
     */
    private static final Map<BrowserId, SuggestionsPopup> OPEN_POPUPS = new ConcurrentHashMap<>();

    private final ShowSuggestionsCallback.Params params;
    private final ShowSuggestionsCallback.Action callback;
    private final BrowserId browserId;
    private final BrowserView parent;
    private final ContextMenu suggestionsPopup;

    /**
     * Empty until show() has actually displayed the popup on the FX thread, and again once it has
     * been hidden.
     */
    static Optional<SuggestionsPopup> fromBrowser(BrowserId id) {
        return Optional.ofNullable(OPEN_POPUPS.get(id));
    }

    public SuggestionsPopup(BrowserView parent,
                            ShowSuggestionsCallback.Params params,
                            ShowSuggestionsCallback.Action callback) {
        this.parent = parent;
        this.params = params;
        this.callback = callback;
        browserId = ((BrowserImpl) parent.getBrowser()).id();
        suggestionsPopup = new ContextMenu();
    }

    private void addSuggestions(List<Suggestion> suggestions) {
        for (Suggestion suggestion : suggestions) {
            MenuItem suggestionItem = createSuggestionItem(params, suggestion);
            // Items are placed at each suggestion's own index rather than appended, so that index
            // must lie between zero and the current item count or the list insertion throws.
            suggestionsPopup.getItems().add(suggestion.getIndex(), suggestionItem);
            // Choosing an item passes that exact suggestion back through the callback.
            suggestionItem.setOnAction(event -> callback.accept(suggestion));
        }
    }

    private MenuItem createSuggestionItem(ShowSuggestionsCallback.Params params,
                                          Suggestion suggestion) {
        MenuItem suggestionItem = new MenuItem();
        String text;
        if (params.popupType() == SuggestionsPopupType.PASSWORDS) {
            text = format("%s\n%s", suggestion.getValue(), suggestion.getHiddenPassword());
        } else if (params.popupType() == SuggestionsPopupType.ADDRESSES) {
            text = format("%s\n%s", suggestion.getValue(), suggestion.getAddressOrFullname());
        } else {
            text = suggestion.getValue();
        }
        Label label = new Label(text);
        suggestionItem.setGraphic(label);
        return suggestionItem;
    }

    private Point popupLocation() {
        Point screenSpaceLocation = params.location();
        double scaleFactor = params.scaleFactor();
        // A DPI-aware platform takes the reported location as is; otherwise it is converted with
        // the scale factor before use.
        if (HiDpi.isPlatformDpiAware(scaleFactor)) {
            return screenSpaceLocation;
        }
        return scaleUp(screenSpaceLocation, scaleFactor);
    }

    public void show() {
        suggestionsPopup.setAutoHide(true);
        suggestionsPopup.setOnHidden(event -> {
            // Cancel only a callback that is still open, so one already resolved is not cancelled
            // again when the menu closes.
            if (!callback.isClosed()) {
                callback.cancel();
            }
            OPEN_POPUPS.remove(browserId);
        });
        addSuggestions(params.suggestions());
        Point location = popupLocation();
        Platform.runLater(() -> {
            suggestionsPopup.show(parent, location.x(), location.y());
            // Registering after the menu is shown means lookups by browser id only find a popup
            // that is on screen.
            OPEN_POPUPS.put(browserId, this);
        });
    }

    void updateSuggestions(List<Suggestion> updatedSuggestions) {
        Platform.runLater(() -> {
            // Clearing first lets the index-based insertion start from an empty list.
            suggestionsPopup.getItems().removeAll(suggestionsPopup.getItems());
            addSuggestions(updatedSuggestions);
        });
    }

    void hide() {
        // Hiding fires the onHidden handler set in show(), which cancels an open callback and
        // unregisters the popup.
        Platform.runLater(suggestionsPopup::hide);
    }
}
