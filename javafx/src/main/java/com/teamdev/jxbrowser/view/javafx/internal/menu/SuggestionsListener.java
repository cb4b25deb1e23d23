/*
 * Passes the browser's SuggestionsUpdated and SuggestionsHidden events to the SuggestionsPopup
 * found for each event's browser id; nothing happens when no popup is found. startEventsProcessing
 * must run before stopEventsProcessing, which cancels both subscriptions.
 */
package com.teamdev.jxbrowser.view.javafx.internal.menu;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsHidden;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsUpdated;
import com.teamdev.jxbrowser.event.Subscription;

/**
 * Passes the engine's update and hide of the suggestions to the open {@link SuggestionsPopup}
 * of the browser.
 */
public final class SuggestionsListener {

    private final Browser browser;
    private Subscription updated;
    private Subscription hidden;

    public SuggestionsListener(Browser browser) {
        this.browser = browser;
    }

    public void startEventsProcessing() {
        // The popup is looked up again on every event, so a popup opened after subscribing is
        // still reached.
        updated = browser.on(SuggestionsUpdated.class, event ->
                SuggestionsPopup.fromBrowser(event.getBrowserId())
                                .ifPresent(popup -> popup.updateSuggestions(
                                        event.getSuggestionsList())));
        hidden = browser.on(SuggestionsHidden.class, event ->
                SuggestionsPopup.fromBrowser(event.getBrowserId())
                                .ifPresent(SuggestionsPopup::hide));
    }

    public void stopEventsProcessing() {
        updated.unsubscribe();
        hidden.unsubscribe();
    }
}
