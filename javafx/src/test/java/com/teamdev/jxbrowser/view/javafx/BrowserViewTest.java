/*
 * Drives a BrowserView inside a JavaFX stage and checks, through the stub's recorded state and
 * subscriptions, how frames, input, cursors, tooltips, focus, dialogs, drag and drop, suggestions
 * and dropdowns pass between the view and the engine. Each test builds its scene with open, then
 * either posts engine events through stub.post or sends requests with ask. It then waits for the
 * effect with await. Work that touches JavaFX objects runs through fx. GREEN is the colour
 * expected of the browser's frame, and BLUE is the colour set for dialog frames.
 */
package com.teamdev.jxbrowser.view.javafx;

import static com.teamdev.jxbrowser.browser.internal.rpc.InputEvent.EventCase.*;
import static com.teamdev.jxbrowser.ui.KeyCode.KEY_CODE_RETURN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.browser.internal.rpc.CursorChanged;
import com.teamdev.jxbrowser.browser.internal.rpc.DoneTabbing;
import com.teamdev.jxbrowser.browser.internal.rpc.DragRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent.EventCase;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowDropdown;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowSuggestions;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsHidden;
import com.teamdev.jxbrowser.browser.internal.rpc.SuggestionsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.TooltipChanged;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.deps.com.google.protobuf.TextFormat;
import com.teamdev.jxbrowser.internal.rpc.Suggestion;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.suggestions.SuggestionsPopupType;
import com.teamdev.jxbrowser.ui.internal.rpc.Bitmap;
import com.teamdev.jxbrowser.ui.internal.rpc.Cursor;
import com.teamdev.jxbrowser.ui.internal.rpc.CustomCursor;
import com.teamdev.jxbrowser.ui.internal.rpc.Size;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.ImageCursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.robot.Robot;
import javafx.stage.Window;
import org.junit.jupiter.api.Test;

/**
 * The jobs of a {@link BrowserView} on a browser of the engine stand-in.
 */
class BrowserViewTest extends FxTest {

    private static final int GREEN = 0xFF2E7D32;
    private static final int BLUE = 0xFF1565C0;

    @Test
    void showsTheFramesWhereAndWhileTheViewIsShown() {
        Tab other = new Tab("other");
        TabPane tabs = fx(() -> new TabPane(new Tab("browser"), other));
        open(view -> {
            tabs.getTabs().get(0).setContent(view);
            return tabs;
        });
        // The frame's colour must be on screen at the view's corner once open returns.
        assertEquals(GREEN, pixel(view, 5, 5));
        // Widening the stage by 40 must reach the engine as a window-bounds width 40 larger.
        // Moving the stage by 25 must shift the screen origin by 25.
        int width = state().boundsInWindow.getSize().getWidth();
        fx(() -> stage.setWidth(stage.getWidth() + 40));
        await(() -> state().boundsInWindow.getSize().getWidth() == width + 40);
        int screenX = state().boundsInScreen.getOrigin().getX();
        fx(() -> stage.setX(stage.getX() + 25));
        await(() -> state().boundsInScreen.getOrigin().getX() == screenX + 25);

        // Each way of hiding the view must be reported as not shown, and undoing it as shown
        // again: selecting another tab, setVisible(false) and hiding the stage.
        fx(() -> tabs.getSelectionModel().select(other));
        await(() -> !state().shown);
        fx(() -> tabs.getSelectionModel().select(0));
        await(() -> state().shown);
        fx(() -> view.setVisible(false));
        await(() -> !state().shown);
        fx(() -> view.setVisible(true));
        await(() -> state().shown);
        fx(stage::hide);
        await(() -> !state().shown);
        fx(stage::show);
        await(() -> state().shown);

        // Placing the view under a 30-pixel-high region in a new scene must give a window-relative
        // y of 30 while the view stays shown.
        fx(() -> {
            tabs.getTabs().get(0).setContent(null);
            Region top = new Region();
            top.setMinHeight(30);
            VBox.setVgrow(view, Priority.ALWAYS);
            stage.setScene(new javafx.scene.Scene(new VBox(top, view), 300, 200));
        });
        await(() -> state().boundsInWindow.getOrigin().getY() == 30 && state().shown);
    }

    @Test
    void sendsInputAndFocusToTheEngine() {
        open(view -> view);
        // Events are fired straight at the view's first child, the node that receives input.
        Node node = fx(() -> view.getChildren().get(0));
        fx(() -> {
            node.fireEvent(key(KeyEvent.KEY_PRESSED, KeyCode.A, "a", true));
            node.fireEvent(new KeyEvent(KeyEvent.KEY_TYPED, "A", "", KeyCode.UNDEFINED, true,
                                        false, false, false));
            node.fireEvent(key(KeyEvent.KEY_RELEASED, KeyCode.A, "a", true));
            // ENTER is pressed with no text, yet the expected list gets both a KEY_PRESSED and a
            // KEY_TYPED with the return key code. That makes 5 key events, 6 mouse events and 1
            // wheel event, the 12 awaited.
            node.fireEvent(key(KeyEvent.KEY_PRESSED, KeyCode.ENTER, "", false));
            for (EventType<MouseEvent> type : Arrays.asList(
                    MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED,
                    MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_EXITED)) {
                node.fireEvent(mouse(type, javafx.scene.input.MouseButton.PRIMARY));
            }
            node.fireEvent(scroll(ScrollEvent.HorizontalTextScrollUnits.CHARACTERS));
        });
        // Also waits until the view has been reported as focused, as the input alone is expected
        // to focus it.
        await(() -> state().input.size() == 12 && state().focused);
        assertEquals(Arrays.asList(KEY_PRESSED, KEY_TYPED, KEY_RELEASED, KEY_PRESSED, KEY_TYPED,
                                   MOUSE_ENTERED, MOUSE_MOVED, MOUSE_PRESSED, MOUSE_DRAGGED,
                                   MOUSE_RELEASED, MOUSE_EXITED, MOUSE_WHEEL), cases());
        List<InputEvent> input = state().input;
        // key_char 65 comes from the "A" of the typed event, and shift_down from the shift flag
        // that key sets.
        assertEquals("key_code: KEY_CODE_A key_modifiers { shift_down: true }",
                     TextFormat.shortDebugString(input.get(0).getKeyPressed()));
        assertEquals("key_code: KEY_CODE_A key_char: 65 key_modifiers { shift_down: true }",
                     TextFormat.shortDebugString(input.get(1).getKeyTyped()));
        assertEquals(KEY_CODE_RETURN, input.get(4).getKeyTyped().getKeyCode());
        // Index 7 is MOUSE_PRESSED in the list above. Its locations, click count and modifiers are
        // those the mouse helper puts in the event.
        assertEquals("location { x: 10 y: 20 } location_on_screen { x: 110 y: 220 } button: "
                     + "PRIMARY click_count: 2 key_modifiers { control_down: true } "
                     + "mouse_modifiers { primary_button_down: true }",
                     TextFormat.shortDebugString(input.get(7).getMousePressed()));
        // Index 11 is the wheel event built by scroll, with its delta and modifiers passed on.
        assertEquals("location { x: 10 y: 20 } location_on_screen { x: 110 y: 220 } delta_y: 120.0"
                     + " scroll_type: UNIT_SCROLL key_modifiers { alt_down: true }",
                     TextFormat.shortDebugString(input.get(11).getMouseWheel()));
    }

    @Test
    void showsCursorAndTooltipAndMovesFocusWhenDoneTabbing() {
        Button before = new Button("before");
        Button after = new Button("after");
        open(view -> {
            HBox.setHgrow(view, Priority.ALWAYS);
            return new HBox(before, view, after);
        });
        // A HAND cursor type must map to JavaFX's HAND cursor.
        stub.post(CursorChanged.newBuilder().setBrowserId(id)
                .setCursor(Cursor.newBuilder().setType(Cursor.Type.HAND)).build());
        await(() -> fx(view::getCursor) == javafx.scene.Cursor.HAND);
        // A 2 by 2 custom cursor takes 16 bytes of pixels, four per pixel, and its 1,1 hotspot
        // must reach the ImageCursor.
        stub.post(CursorChanged.newBuilder().setBrowserId(id)
                .setCursor(Cursor.newBuilder().setType(Cursor.Type.CUSTOM))
                .setCustomCursor(CustomCursor.newBuilder()
                        .setBitmap(Bitmap.newBuilder()
                                .setSize(Size.newBuilder().setWidth(2).setHeight(2))
                                .setPixels(ByteString.copyFrom(new byte[16])))
                        .setHotspot(point(1, 1)))
                .build());
        await(() -> fx(view::getCursor) instanceof ImageCursor);
        assertEquals(1, fx(() -> ((ImageCursor) view.getCursor()).getHotspotX()));

        Node node = fx(() -> view.getChildren().get(0));
        // JavaFX keeps an installed tooltip in the node's properties, which is how the install is
        // detected. The tooltip only shows after the mouse moves over the view, so the robot moves
        // twice inside it.
        stub.post(TooltipChanged.newBuilder().setBrowserId(id).setTooltipText("A hint").build());
        await(() -> fx(() -> node.getProperties().values().stream()
                .anyMatch(value -> value instanceof Tooltip)));
        fx(() -> {
            Robot robot = new Robot();
            robot.mouseMove(view.localToScreen(90, 100));
            robot.mouseMove(view.localToScreen(100, 100));
        });
        await(() -> fx(() -> Window.getWindows().stream().anyMatch(window ->
                window instanceof Tooltip && window.isShowing()
                        && ((Tooltip) window).getText().equals("A hint"))));

        // The node takes focus first each time so the move starts from the view. A forward
        // DoneTabbing must focus the control after the view, and a backward one the control before
        // it.
        fx(node::requestFocus);
        stub.post(DoneTabbing.newBuilder().setBrowserId(id).setForward(true).build());
        await(() -> fx(after::isFocused));
        fx(node::requestFocus);
        stub.post(DoneTabbing.newBuilder().setBrowserId(id).setForward(false).build());
        await(() -> fx(before::isFocused));
    }

    @Test
    void closingTheBrowserRemovesTheNodeAndStopsListening() {
        open(view -> view);
        // A hide and show before closing checks that the view still listens after it is shown
        // again.
        fx(stage::hide);
        fx(stage::show);
        await(() -> state().shown);
        assertTrue(stub.isSubscribed(Alert.getDefaultInstance(), id));
        // Closing must clear the view's children and drop both the Paint and Alert subscriptions.
        browser.close();
        await(() -> fx(() -> view.getChildren().isEmpty()));
        await(() -> !stub.isSubscribed(Paint.getDefaultInstance(), id));
        assertFalse(stub.isSubscribed(Alert.getDefaultInstance(), id));
        // After closing, showing the stage again must not mark the view shown. The empty fx call
        // lets JavaFX work queued by the show run before the check.
        fx(stage::hide);
        fx(stage::show);
        fx(() -> null);
        assertFalse(state().shown);
    }

    @Test
    void showsTheWebDialogAtItsBoundsUntilItCloses() {
        open(view -> view);
        // Dialog frames are painted BLUE. A BLUE pixel at 45,30, inside the dialog placed at
        // 40,25, shows the dialog is painted while the main frame stays GREEN at 5,5.
        state().color = BLUE;
        WebDialogId dialog = stub.widgets().createDialog(id, rect(40, 25, 120, 80));
        await(() -> fx(() -> view.getChildren().size()) == 2 && pixel(view, 45, 30) == BLUE);
        Node dialogView = fx(() -> view.getChildren().get(1));
        // The dialog's node must sit exactly at the bounds the engine gave.
        assertEquals(new javafx.geometry.BoundingBox(40, 25, 120, 80),
                     fx(dialogView::getBoundsInParent));
        assertEquals(GREEN, pixel(view, 5, 5));
        // A move must resize the node, and closing the dialog must remove it.
        stub.widgets().moveDialog(dialog, rect(40, 25, 150, 90));
        await(() -> fx(() -> dialogView.getBoundsInParent().getWidth()) == 150);
        stub.widgets().closeDialog(dialog);
        await(() -> fx(() -> view.getChildren().size()) == 1);
    }

    @Test
    void dragsTheEnginesDataOutAndDropsItOnTheView() {
        open(view -> view);
        DragAndDrop dragAndDrop = view.dragAndDrop();
        // Disabling must turn off both the view's flag and the state the engine was told.
        dragAndDrop.disable();
        assertFalse(dragAndDrop.isEnabled() || state().dragAndDropEnabled);
        dragAndDrop.enable();
        assertTrue(dragAndDrop.isEnabled());

        Point2D start = fx(() -> view.localToScreen(100, 100));
        // Real mouse input starts a drag gesture that reaches the engine as MOUSE_DRAGGED before
        // the engine starts its own drag.
        User.act("press", start.getX(), start.getY());
        User.act("move", start.getX() + 5, start.getY());
        await(() -> cases().contains(MOUSE_DRAGGED));
        DropData data = DropData.newBuilder().setText("dragged text")
                .setCustomData(DropData.CustomData.newBuilder()
                        .setAsBytes(ByteString.copyFrom(new byte[]{1, 2, 3, 4})))
                .build();
        // After the engine starts its drag, the next mouse drag lets JavaFX detect the gesture and
        // start a drag carrying the data. The mouse keeps moving one pixel further each time, from
        // an offset of 10, until the view reports a drag request.
        stub.startDrag(id, data);
        int[] step = {10};
        await(() -> {
            User.act("move", start.getX() + step[0]++, start.getY());
            return !state().drags.isEmpty();
        });
        // The first request is the entry, which carries only MIME types; the text must appear in
        // them as text/plain.
        assertTrue(state().drags.get(0).getMetadata().getMimeTypesList().contains("text/plain"));
        User.act("move", start.getX() + 60, start.getY() + 20);
        User.act("release");
        // The drop is the request with data. Comparing it with the original shows that both the
        // text and the custom bytes survive the trip through the dragboard.
        await(() -> state().drags.stream().anyMatch(DragRequest::hasData));
        DragRequest drop = state().drags.stream().filter(DragRequest::hasData).findFirst().get();
        assertEquals(data, drop.getData());
    }

    @Test
    void showsSuggestionsUntilOneIsAcceptedOrTheyHide() {
        open(view -> view);
        Point2D location = fx(() -> view.localToScreen(20, 20));
        // ask sends the request and returns its pending answer, which the click below completes.
        CompletableFuture<Message> accepted = ask(suggestions(SuggestionsPopupType.PASSWORDS,
                location, suggestion(0, "alice", "***", ""), suggestion(1, "bob", "****", "")));
        // Each item shows its value and hidden password on two lines, and clicking the second
        // answers with index 1.
        ContextMenu menu = shownMenu();
        assertEquals(Arrays.asList("alice\n***", "bob\n****"), texts(menu));
        click(fx(() -> menu.getItems().get(1)));
        assertEquals(1, ((ShowSuggestions.Response) answer(accepted)).getIndex());

        // An address suggestion shows its value and address.
        CompletableFuture<Message> hidden = ask(suggestions(SuggestionsPopupType.ADDRESSES,
                location, suggestion(0, "Home", "", "1 Main St")));
        ContextMenu addresses = shownMenu();
        assertEquals(Arrays.asList("Home\n1 Main St"), texts(addresses));
        // SuggestionsUpdated must replace the items of the open popup. SuggestionsHidden must
        // close it and answer the request with a cancel.
        stub.post(SuggestionsUpdated.newBuilder().setBrowserId(id)
                .addSuggestions(suggestion(0, "Work", "", "2 Side St")).build());
        await(() -> texts(addresses).equals(Arrays.asList("Work\n2 Side St")));
        stub.post(SuggestionsHidden.newBuilder().setBrowserId(id).build());
        assertTrue(((ShowSuggestions.Response) answer(hidden)).hasCancel());
    }

    @Test
    void showsTheDropdownWhenHeadless() {
        // Set before open and cleared in finally, so that no later test runs headless.
        System.setProperty("jxbrowser.desktop.headless.on", "true");
        try {
            open(view -> view);
            // The dropdown must open as a context menu listing the three items, and clicking the
            // second answers with selected index 1.
            CompletableFuture<Message> answer = ask(ShowDropdown.newBuilder().setTarget(id)
                    .setRequest(ShowDropdown.Request.newBuilder()
                            .addItems("One").addItems("Two").addItems("Three")
                            .setBounds(rect(10, 10, 80, 20)))
                    .build());
            ContextMenu menu = shownMenu();
            assertEquals(Arrays.asList("One", "Two", "Three"), texts(menu));
            click(fx(() -> menu.getItems().get(1)));
            assertEquals(1, ((ShowDropdown.Response) answer(answer)).getSelectedIndex());
        } finally {
            System.clearProperty("jxbrowser.desktop.headless.on");
        }
    }

    /**
     * Event cases of the input the engine received, in the order they arrived.
     */
    private List<EventCase> cases() {
        return state().input.stream().map(InputEvent::getEventCase).collect(Collectors.toList());
    }

    /**
     * Aims the request at this browser and places the popup at the given screen point, truncated
     * to whole pixels, with a scale factor of 1.
     */
    private ShowSuggestions suggestions(SuggestionsPopupType type, Point2D location,
                                        Suggestion... suggestions) {
        return ShowSuggestions.newBuilder().setTarget(id)
                .setRequest(ShowSuggestions.Request.newBuilder()
                        .setPopupType(type)
                        .setLocation(point((int) location.getX(), (int) location.getY()))
                        .setScaleFactor(1)
                        .addAllSuggestions(Arrays.asList(suggestions)))
                .build();
    }

    private static Suggestion suggestion(int index, String value, String password,
                                         String address) {
        return Suggestion.newBuilder().setIndex(index).setValue(value)
                .setHiddenPassword(password).setAddressOrFullname(address).build();
    }
}
