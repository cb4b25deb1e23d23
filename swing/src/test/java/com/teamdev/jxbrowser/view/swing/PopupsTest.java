/*
 * Checks the popups the view shows for suggestions and dropdowns. Each request goes through the
 * test window, the shown menu items are found by their text, and the engine's future must get the
 * chosen index or a cancel. Suggestions show at a screen point offset from the widget, follow
 * SuggestionsUpdated and close on SuggestionsHidden. The dropdown test switches on the headless
 * desktop property and checks where the list shows.
 */
package com.teamdev.jxbrowser.view.swing;

import static com.teamdev.jxbrowser.view.swing.BrowserViewTest.rect;
import static com.teamdev.jxbrowser.view.swing.TestWindow.await;
import static com.teamdev.jxbrowser.view.swing.TestWindow.awaitShown;
import static com.teamdev.jxbrowser.view.swing.TestWindow.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.internal.rpc.ShowDropdown;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowSuggestions;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsHidden;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsUpdated;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.internal.rpc.Suggestion;
import com.teamdev.jxbrowser.suggestions.SuggestionsPopupType;
import com.teamdev.jxbrowser.ui.internal.rpc.Point;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import org.junit.jupiter.api.Test;

class PopupsTest {

    @Test
    void showsPasswordsFollowsUpdateAndAcceptsClickedOne() throws Exception {
        try (TestWindow window = new TestWindow()) {
            CompletableFuture<Message> answer = showSuggestions(window,
                    SuggestionsPopupType.PASSWORDS,
                    suggestion(0, "john", "••••", ""), suggestion(1, "joe", "•••", ""));
            // A password item reads the value, two spaces and the hidden password.
            awaitShown(JMenuItem.class, item -> item.getText().equals("joe  •••"));

            // The update replaces the second suggestion, so the popup must show the new one at the
            // same index.
            window.stub.post(SuggestionsUpdated.newBuilder().setBrowserId(window.browser.id())
                    .addAllSuggestions(Arrays.asList(suggestion(0, "john", "••••", ""),
                                                     suggestion(1, "jonas", "•••••", "")))
                    .build());
            JMenuItem jonas = awaitShown(JMenuItem.class,
                                         item -> item.getText().equals("jonas  •••••"));
            // Clicking the replacement answers with its index, 1.
            window.click(jonas, 5, 5);

            assertEquals(1, ((ShowSuggestions.Response) answer.get(10, TimeUnit.SECONDS))
                    .getIndex());
        }
    }

    @Test
    void showsAddressesUntilEngineHidesThem() throws Exception {
        try (TestWindow window = new TestWindow()) {
            CompletableFuture<Message> answer = showSuggestions(window,
                    SuggestionsPopupType.ADDRESSES, suggestion(0, "John Doe", "", "1 Main St"));
            // An address item reads the value, two spaces and the address.
            JMenuItem item = awaitShown(JMenuItem.class,
                                        i -> i.getText().equals("John Doe  1 Main St"));

            window.stub.post(SuggestionsHidden.newBuilder().setBrowserId(window.browser.id())
                    .build());

            // Hiding from the engine side answers the pending request with a cancel and closes the
            // popup.
            assertTrue(((ShowSuggestions.Response) answer.get(10, TimeUnit.SECONDS))
                    .hasCancel());
            await(() -> !onEdt(item::isShowing));
        }
    }

    @Test
    void headlessModeDropdownShowsItemsAndPassesChoice() throws Exception {
        // Set before the window is created and cleared in finally, so other tests in the same JVM
        // do not see it.
        System.setProperty("jxbrowser.desktop.headless.on", "true");
        try (TestWindow window = new TestWindow()) {
            CompletableFuture<Message> answer = window.ask(ShowDropdown.newBuilder()
                    .setTarget(window.browser.id())
                    .setRequest(ShowDropdown.Request.newBuilder()
                            .addAllItems(List.of("Red", "Green", "Blue"))
                            .setSelectedIndex(1)
                            .setBounds(rect(10, 10, 80, 20)))
                    .build());
            // The item at the selected index 1 shows as a checked item.
            assertTrue(awaitShown(JCheckBoxMenuItem.class, i -> i.getText().equals("Green"))
                               .isSelected());
            JMenuItem blue = awaitShown(JMenuItem.class, i -> i.getText().equals("Blue"));
            // The list must start 30 pixels below the widget's top, within 2 pixels.
            assertEquals(onEdt(() -> window.widget().getLocationOnScreen().y) + 30,
                         onEdt(() -> blue.getParent().getLocationOnScreen().y), 2);

            window.click(blue, 5, 5);

            // Clicking the third item answers index 2.
            assertEquals(2, ((ShowDropdown.Response) answer.get(10, TimeUnit.SECONDS))
                    .getSelectedIndex());
        } finally {
            System.clearProperty("jxbrowser.desktop.headless.on");
        }
    }

    private static CompletableFuture<Message> showSuggestions(TestWindow window,
                                                             SuggestionsPopupType type,
                                                             Suggestion... suggestions) {
        // The location is given in screen pixels, 10 right of and 30 below the widget's top-left
        // corner, with a scale factor of 1.
        java.awt.Point onScreen = onEdt(() -> window.widget().getLocationOnScreen());
        return window.ask(ShowSuggestions.newBuilder()
                .setTarget(window.browser.id())
                .setRequest(ShowSuggestions.Request.newBuilder()
                        .setPopupType(type)
                        .setLocation(Point.newBuilder().setX(onScreen.x + 10).setY(onScreen.y + 30))
                        .setScaleFactor(1)
                        .addAllSuggestions(Arrays.asList(suggestions)))
                .build());
    }

    private static Suggestion suggestion(int index, String value, String password,
                                         String address) {
        // Builds a suggestion from its index, value, hidden password and address.
        return Suggestion.newBuilder().setIndex(index).setValue(value)
                         .setHiddenPassword(password).setAddressOrFullname(address).build();
    }
}
