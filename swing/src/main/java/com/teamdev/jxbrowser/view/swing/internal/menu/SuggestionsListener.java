/*
 * Keeps two subscriptions on the browser, one for SuggestionsUpdated and one for
 * SuggestionsHidden. Each event is routed to the SuggestionsPopup found by the event's browser id.
 * startEventsProcessing must run before stopEventsProcessing.
 */
package com.teamdev.jxbrowser.view.swing.internal.menu;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsHidden;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsUpdated;
import com.teamdev.jxbrowser.event.Subscription;

/**
 * Passes the engine's updates and hiding of the suggestions to the open {@link SuggestionsPopup}
 * of a browser.
 */
public final class SuggestionsListener {

    private final Browser browser;
    private Subscription suggestionsUpdated;
    private Subscription suggestionsHidden;

    public SuggestionsListener(Browser browser) {
        this.browser = browser;
    }

    public void startEventsProcessing() {
        // When no popup is found for the browser id, the event is dropped.
        suggestionsUpdated = browser.on(SuggestionsUpdated.class, event ->
                SuggestionsPopup.fromBrowser(event.getBrowserId())
                                .ifPresent(popup -> popup.updateSuggestions(
                                        event.getSuggestionsList())));
        suggestionsHidden = browser.on(SuggestionsHidden.class, event ->
                SuggestionsPopup.fromBrowser(event.getBrowserId())
                                .ifPresent(SuggestionsPopup::hide));
    }

    public void stopEventsProcessing() {
        // Before startEventsProcessing has run, both fields are null and these calls throw
        // NullPointerException.
        suggestionsUpdated.unsubscribe();
        suggestionsHidden.unsubscribe();
    }
}
