package com.teamdev.jxbrowser.view.swing.internal.menu;

import com.teamdev.jxbrowser.browser.callback.internal.ShowSuggestionsCallback;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Suggestion;
import com.teamdev.jxbrowser.suggestions.SuggestionsPopupType;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A popup that shows a list of suggestions at the specified position
 * for the selected browser.
 */
public final class SuggestionsPopup {

    /**
     * Holds the visible popup for each browser. The popup listener adds an entry when the menu is
     * about to show and removes it when the menu is about to hide.
     */
    private static final Map<BrowserId, SuggestionsPopup> OPEN_POPUPS =
            new ConcurrentHashMap<>();

    private final ShowSuggestionsCallback.Params params;
    private final ShowSuggestionsCallback.Action action;
    private final BrowserView parent;
    private final JPopupMenu suggestionsPopup;

    /**
     * Empty when no popup is currently visible for that browser.
     */
    static Optional<SuggestionsPopup> fromBrowser(BrowserId id) {
        return Optional.ofNullable(OPEN_POPUPS.get(id));
    }

    public SuggestionsPopup(BrowserView parent,
                            ShowSuggestionsCallback.Params params,
                            ShowSuggestionsCallback.Action action) {
        this.parent = parent;
        this.params = params;
        this.action = action;
        this.suggestionsPopup = new JPopupMenu();
        // The listener keeps OPEN_POPUPS in sync and cancels the action when the menu is
        // dismissed.
        this.suggestionsPopup.addPopupMenuListener(
                new SuggestionsPopupListener(this, action,
                                             ((BrowserImpl) parent.getBrowser()).id())
        );
    }

    /**
     * Add a suggestion item into existed {@link SuggestionsPopup}.
     * Also add an {@code ActionListener} for specific suggestion item to be able to chose the action.
     */
    private void addSuggestions(List<Suggestion> suggestions) {
        for (Suggestion suggestion : suggestions) {
            JMenuItem suggestionItem = createSuggestionItem(params, suggestion);
            suggestionItem.addActionListener((ActionEvent e) -> {
                // The action may already be closed when a stale item is clicked, in which case the
                // click does nothing.
                if (!action.isClosed()) {
                    action.accept(suggestion);
                }
            });
            // Each item is inserted at the suggestion's own index, so indices must lie between 0
            // and the current item count, or Swing rejects the insert.
            suggestionsPopup.add(suggestionItem, suggestion.getIndex());
        }
    }

    /**
     * Prepare suggestion {@link JMenuItem} depending on appropriate data from the {@link Suggestion}
     * and {@link SuggestionsPopupType} of the popup to be typed in {@link JMenuItem#setText}.
     *
     * @param params     params to determine the popup type
     * @param suggestion suggestion {@link Suggestion} to be propagated in the item
     * @return new prepared instance of {@link JMenuItem}
     */
    private JMenuItem createSuggestionItem(ShowSuggestionsCallback.Params params,
                                           Suggestion suggestion) {
        JMenuItem suggestionItem = new JMenuItem();
        String text;

        if (params.popupType() == SuggestionsPopupType.PASSWORDS) {
            // The value and the detail are separated by two spaces.
            text = String.format("%s  %s", suggestion.getValue(), suggestion.getHiddenPassword());
        } else if (params.popupType() == SuggestionsPopupType.ADDRESSES) {
            text = String.format("%s  %s", suggestion.getValue(), suggestion.getAddressOrFullname());
        } else {
            text = suggestion.getValue();
        }
        suggestionItem.setBackground(Color.WHITE);
        suggestionItem.setText(text);
        return suggestionItem;
    }

    /**
     * Convert the screen location from the params to the parent's coordinates.
     * Configure the look of the {@link SuggestionsPopup}, add suggestions into it and show it.
     */
    public void show() {
        // Always uses a heavyweight window. The menu is not focusable, so it does not take
        // keyboard focus.
        suggestionsPopup.setLightWeightPopupEnabled(false);
        suggestionsPopup.setOpaque(true);
        suggestionsPopup.setFocusable(false);
        suggestionsPopup.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        // Preparing to show suggestions on a specified place.
        Point location = params.location();
        java.awt.Point point = new java.awt.Point(location.x(), location.y());
        // The location arrives in screen coordinates and is converted to coordinates relative to
        // the parent as it stands at this call.
        SwingUtilities.convertPointFromScreen(point, parent);

        addSuggestions(params.suggestions());
        SwingUtilities.invokeLater(() -> suggestionsPopup.show(parent, point.x, point.y));
    }

    /**
     * Replace the suggestions in the popup menu and show the menu again.
     */
    @SuppressWarnings("MethodWithMultipleReturnPoints")
    void updateSuggestions(List<Suggestion> updatedSuggestions) {
        SwingUtilities.invokeLater(() -> {
            if (suggestionsPopup.isVisible()) {
                // Hiding fires the will-become-invisible event, which removes the registry entry,
                // and showing again restores it. The action is not cancelled by this step.
                suggestionsPopup.setVisible(false);
            }
            suggestionsPopup.removeAll();
            addSuggestions(updatedSuggestions);
            // Re-shows the menu using the invoker and location from the last show call.
            suggestionsPopup.setVisible(true);
        });
    }

    /**
     * Hides the {@link SuggestionsPopup}.
     */
    void hide() {
        // setVisible(false) does not fire popupMenuCanceled, so the action is cancelled here
        // explicitly unless it is already closed.
        SwingUtilities.invokeLater(() -> {
            if (suggestionsPopup.isVisible()) {
                suggestionsPopup.setVisible(false);
            }
            if (!action.isClosed()) {
                action.cancel();
            }
        });
    }

    /**
     * A listener default action on the {@link SuggestionsPopup} when it hides or closes.
     */
    private static final class SuggestionsPopupListener implements PopupMenuListener {

        private final ShowSuggestionsCallback.Action action;
        private final BrowserId browserId;
        private final SuggestionsPopup popup;

        private SuggestionsPopupListener(SuggestionsPopup popup,
                                         ShowSuggestionsCallback.Action action,
                                         BrowserId browserId) {
            this.popup = popup;
            this.action = action;
            this.browserId = browserId;
        }

        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            OPEN_POPUPS.put(browserId, popup);
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            OPEN_POPUPS.remove(browserId);
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
            // Fired when the menu is dismissed without a selection, so the pending action is
            // cancelled unless it is already closed.
            if (!action.isClosed()) {
                action.cancel();
            }
        }
    }
}
