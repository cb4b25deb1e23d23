/*
 * Tests that the JavaFX view answers browser callback requests with its default dialogs, context
 * menu and popup window. Each case builds a protobuf request with `request`, sends it through the
 * engine's ask channel without blocking the test thread, drives the dialog the view shows, then
 * compares the answer in its short text form. `ask` waits until a `DialogPane` window is showing
 * and hands that pane to a user action such as `press` or `choose`. Native file choosers have no
 * JavaFX nodes, so `askNative` waits for `xwininfo` to report a mapped dialog window and types a
 * key at the view's center instead. The popup case reads the new stage's browser id, position and
 * size, then closes it through its browser.
 */
package com.teamdev.jxbrowser.view.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.browser.internal.rpc.BeforeFormRepost;
import com.teamdev.jxbrowser.browser.internal.rpc.BeforeUnload;
import com.teamdev.jxbrowser.browser.internal.rpc.Confirm;
import com.teamdev.jxbrowser.browser.internal.rpc.ContextMenuItem;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenExternalApp;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFile;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFiles;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenFolder;
import com.teamdev.jxbrowser.browser.internal.rpc.Print;
import com.teamdev.jxbrowser.browser.internal.rpc.Prompt;
import com.teamdev.jxbrowser.browser.internal.rpc.SaveAsPdf;
import com.teamdev.jxbrowser.browser.internal.rpc.SelectClientCertificate;
import com.teamdev.jxbrowser.browser.internal.rpc.SelectColor;
import com.teamdev.jxbrowser.browser.internal.rpc.ShowContextMenu;
import com.teamdev.jxbrowser.browser.internal.rpc.StartCaptureSession;
import com.teamdev.jxbrowser.browser.internal.rpc.StartDownload;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FieldDescriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.deps.com.google.protobuf.TextFormat;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.menu.ContextMenuItemType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.geometry.Point2D;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The default dialogs that a {@link BrowserView} sets on its browser.
 */
class DefaultCallbacksTest extends FxTest {

    /**
     * Each test starts with a fresh view that is the scene root itself, and waits for its first
     * painted frame.
     */
    @BeforeEach
    void openView() {
        open(view -> view);
    }

    @Test
    void questionsAnswerWithTheButtonPressed() {
        // Besides the answer, the Alert case checks that the dialog window takes its title from
        // the request and is owned by the test's stage.
        assertEquals("ok { }", ask(Alert.getDefaultInstance(), pane -> {
            assertEquals("Page says", ((Stage) pane.getScene().getWindow()).getTitle());
            assertSame(stage, ((Stage) pane.getScene().getWindow()).getOwner());
            press("OK", "Hi").accept(pane);
        }, "title", "Page says", "message", "Hi"));
        assertEquals("ok { }", ask(Confirm.getDefaultInstance(), press("OK")));
        assertEquals("cancel { }", ask(Confirm.getDefaultInstance(), press("Cancel")));
        assertEquals("leave { }", ask(BeforeUnload.getDefaultInstance(), press("Leave")));
        // With `reload` set to true, the dialog offers "Don't Reload" instead of the default
        // request's buttons; pressing it still answers `stay`.
        assertEquals("stay { }",
                     ask(BeforeUnload.getDefaultInstance(), press("Don't Reload"), "reload", true));
        assertEquals("resend { }", ask(BeforeFormRepost.getDefaultInstance(), press("Resend",
                "The page https://a.com sends its form again."), "url", "https://a.com"));
        assertEquals("cancel { }", ask(BeforeFormRepost.getDefaultInstance(), press("Cancel")));
        // The `page_count` of 3 is formatted into the content text that `press` checks, giving
        // "Print 3 page(s)?".
        assertEquals("print { }", ask(Print.getDefaultInstance(),
                                      press("Print", "Print 3 page(s)?"), "page_count", 3));
        assertEquals("cancel { }", ask(Print.getDefaultInstance(), press("Cancel")));
        assertEquals("open { }", ask(OpenExternalApp.getDefaultInstance(), press("Open")));
        assertEquals("cancel { }", ask(OpenExternalApp.getDefaultInstance(), press("Cancel")));
    }

    @Test
    void inputDialogsAnswerWithTheUsersChoice() {
        // The answer carries the edited text rather than the default, so the field is read when OK
        // is pressed.
        assertEquals("text: \"typed\"", ask(Prompt.getDefaultInstance(), pane -> {
            TextField field = (TextField) pane.lookup(".text-field");
            assertEquals("default", field.getText());
            field.setText("typed");
            press("OK").accept(pane);
        }, "text", "default"));
        assertEquals("cancel { }", ask(Prompt.getDefaultInstance(), press("Cancel")));
        // The expected number is the picked color as an unsigned ARGB int: 0xFF112233 = 4278190080
        // + 1122867 = 4279312947. The opaque default 0xFF804020 shows up in the picker as
        // rgb(0x80, 0x40, 0x20).
        assertEquals("color: 4279312947", ask(SelectColor.getDefaultInstance(), pane -> {
            ColorPicker picker = (ColorPicker) pane.getContent();
            assertEquals(Color.rgb(0x80, 0x40, 0x20), picker.getValue());
            picker.setValue(Color.rgb(0x11, 0x22, 0x33));
            press("OK").accept(pane);
        }, "default_color", 0xFF804020));
        assertEquals("cancel { }", ask(SelectColor.getDefaultInstance(), press("Cancel")));
        // The answer is the zero-based position of the chosen entry in `certificates`, so "Second"
        // gives index 1.
        assertEquals("index: 1", ask(SelectClientCertificate.getDefaultInstance(),
                                     choose("Second"), "message", "Choose",
                                     "certificates", Arrays.asList("First", "Second")));
        assertEquals("cancel { }", ask(SelectClientCertificate.getDefaultInstance(),
                                       press("Cancel"), "certificates", Arrays.asList("First")));
        // Capture sources are answered the same way, by position: "Window" is source 1.
        assertEquals("source: 1", ask(StartCaptureSession.getDefaultInstance(), choose("Window"),
                                      "sources", Arrays.asList("Screen", "Window")));
        assertEquals("cancel { }", ask(StartCaptureSession.getDefaultInstance(), press("Cancel"),
                                       "sources", Arrays.asList("Screen")));
    }

    @Test
    void contextMenuSelectsTheClickedItemOrCloses() {
        // The nested item is built first so it can be added under "More"; the ids differ so that
        // only the clicked item's id can come back.
        ContextMenuItem inspect = item(3, ContextMenuItemType.ITEM, "Inspect");
        Message request = request(ShowContextMenu.getDefaultInstance(), "items", Arrays.asList(
                item(1, ContextMenuItemType.ITEM, "Copy"),
                item(0, ContextMenuItemType.SEPARATOR, ""),
                item(2, ContextMenuItemType.CHECKABLE_ITEM, "Spelling"),
                item(4, ContextMenuItemType.SUB_MENU, "More").toBuilder().addItems(inspect)
                                                              .build()));
        CompletableFuture<Message> selected = ask(request);
        ContextMenu menu = shownMenu();
        // Only top-level items are listed, and the separator appears as null; "Inspect" stays
        // inside the sub-menu.
        assertEquals(Arrays.asList("Copy", null, "Spelling", "More"), texts(menu));
        // The item is fetched on the FX thread, then clicked with real mouse input at its
        // on-screen center.
        click(fx(() -> menu.getItems().get(0)));
        assertEquals("item_id: 1", TextFormat.shortDebugString(answer(selected)));
        // The same request is sent again; hiding the menu without choosing an item answers
        // `close`.
        CompletableFuture<Message> closed = ask(request);
        fx(shownMenu()::hide);
        assertEquals("close { }", TextFormat.shortDebugString(answer(closed)));
    }

    @Test
    void fileChoosersAnswerWithThePathTypedOrCancel() throws IOException {
        // A real folder and file are created so the choosers open on existing paths; "saved.pdf"
        // is never created.
        Path folder = Files.createTempDirectory("fx");
        Path file = Files.createFile(folder.resolve("page.txt"));
        Path saved = folder.resolve("saved.pdf");
        // ENTER accepts the preset default file, and the answer quotes its full path.
        assertEquals("file: \"" + file + "\"", askNative(OpenFile.getDefaultInstance(), "ENTER",
                "default_file", file.toString(), "acceptable_extensions", Arrays.asList("txt")));
        assertEquals("cancel { }", askNative(OpenFile.getDefaultInstance(), "ESCAPE"));
        // For multiple selection the answer holds a repeated `paths` list with the single default
        // file.
        assertEquals("files { paths: \"" + file + "\" }",
                     askNative(OpenFiles.getDefaultInstance(), "ENTER", "default_file",
                               file.toString()));
        assertEquals("cancel { }", askNative(OpenFiles.getDefaultInstance(), "ESCAPE"));
        assertEquals("folder: \"" + folder + "\"", askNative(OpenFolder.getDefaultInstance(),
                "ENTER", "default_folder", folder.toString()));
        assertEquals("cancel { }", askNative(OpenFolder.getDefaultInstance(), "ESCAPE"));
        // The full path is passed as the suggested name, so accepting the chooser answers with
        // exactly that path.
        assertEquals("file: \"" + saved + "\"", askNative(SaveAsPdf.getDefaultInstance(),
                "ENTER", "suggested_file_name", saved.toString()));
        assertEquals("cancel { }", askNative(SaveAsPdf.getDefaultInstance(), "ESCAPE"));
        assertEquals("file: \"" + saved + "\"", askNative(StartDownload.getDefaultInstance(),
                "ENTER", "suggested_file_name", saved.toString()));
        assertEquals("cancel { }", askNative(StartDownload.getDefaultInstance(), "ESCAPE"));
    }

    @Test
    void popupOpensInItsOwnWindowAndClosesWithItsBrowser() {
        // The popup is requested at x 50, y 60 with width 300 and height 200; the stage is checked
        // against these numbers below.
        BrowserId popup = stub.openPopup(id, rect(50, 60, 300, 200));
        await(() -> stub.state(popup).shown);
        // At this point the only other showing window is the popup's, so the first match is its
        // stage.
        Stage popupStage = fx(() -> (Stage) Window.getWindows().stream()
                .filter(window -> window != stage && window.isShowing()).findFirst().get());
        assertEquals(popup, fx(() -> ((BrowserImpl) ((BrowserView) popupStage.getScene()
                .getRoot()).getBrowser()).id()));
        // The stage position comes from the rect's x and y, and the scene size from its width and
        // height.
        assertEquals(Arrays.asList(50.0, 60.0, 300.0, 200.0), fx(() -> Arrays.asList(
                popupStage.getX(), popupStage.getY(), popupStage.getScene().getWidth(),
                popupStage.getScene().getHeight())));
        // Closing the popup's browser through the engine must hide its stage without any action on
        // the window.
        EngineImpl.browser(popup).close();
        await(() -> !fx(popupStage::isShowing));
    }

    /**
     * Asks with the request's fields, lets the user answer in the dialog, and returns the answer.
     */
    private String ask(Message prototype, Consumer<DialogPane> user, Object... fields) {
        CompletableFuture<Message> answer = ask(request(prototype, fields));
        // Each check runs on the FX thread because the window list belongs to it; `await` itself
        // polls from the test thread.
        await(() -> fx(() -> dialogPane() != null));
        // The user action reads and fires controls, so it also runs on the FX thread; the answer
        // is then awaited off that thread.
        fx(() -> user.accept(dialogPane()));
        return TextFormat.shortDebugString(answer(answer));
    }

    /**
     * Asks for a native dialog, and presses the key in it once the dialog's window is mapped.
     */
    private String askNative(Message prototype, String key, Object... fields) {
        // The key is typed at the view's center in screen coordinates, computed before any native
        // dialog covers the view.
        Point2D center = fx(() -> view.localToScreen(200, 150));
        // Waits for the previous case's dialog to unmap, so the next check cannot match a stale
        // window.
        await(() -> !nativeDialogMapped());
        CompletableFuture<Message> answer = ask(request(prototype, fields));
        await(DefaultCallbacksTest::nativeDialogMapped);
        User.act("type", center.getX(), center.getY(), key);
        return TextFormat.shortDebugString(answer(answer));
    }

    /**
     * Tells whether {@code xwininfo} reports a mapped window of the dialog type on the screen.
     */
    private static boolean nativeDialogMapped() {
        // Captures the hexadecimal window id at the start of each indented line that the root's
        // child listing prints.
        Matcher window = Pattern.compile("^\\s+(0x[0-9a-f]+)", Pattern.MULTILINE)
                                .matcher(xwininfo("-root", "-children"));
        while (window.find()) {
            // `(?s)` lets `.*` cross the report's lines; a window counts only when it is viewable
            // and its window-manager type is Dialog.
            if (xwininfo("-id", window.group(1), "-stats", "-wm")
                    .matches("(?s).*IsViewable.*Window type:\\s+Dialog.*")) {
                return true;
            }
        }
        return false;
    }

    private Message request(Message prototype, Object... fields) {
        FieldDescriptor requestField = prototype.getDescriptorForType().findFieldByName("request");
        // The builder for `request` comes from the prototype's own field, so the sub-message type
        // matches the callback type.
        Message.Builder request = prototype.newBuilderForType().newBuilderForField(requestField);
        for (int i = 0; i < fields.length; i += 2) {
            FieldDescriptor field =
                    request.getDescriptorForType().findFieldByName((String) fields[i]);
            // Enum values are looked up by number because protobuf's reflection setter expects an
            // enum value descriptor, not an `Integer`.
            request.setField(field, field.getJavaType() == FieldDescriptor.JavaType.ENUM
                                    ? field.getEnumType().findValueByNumber((Integer) fields[i + 1])
                                    : fields[i + 1]);
        }
        return prototype.newBuilderForType()
                .setField(prototype.getDescriptorForType().findFieldByName("target"), id)
                .setField(requestField, request.build())
                .build();
    }

    /**
     * Returns the first showing window whose root is a `DialogPane`, or null if there is none;
     * call it on the FX thread.
     */
    private static DialogPane dialogPane() {
        return Window.getWindows().stream()
                .filter(window -> window.isShowing()
                        && window.getScene().getRoot() instanceof DialogPane)
                .map(window -> (DialogPane) window.getScene().getRoot())
                .findFirst().orElse(null);
    }

    /**
     * Presses the button of the text, after checking the content text if given.
     */
    private static Consumer<DialogPane> press(String text, String... content) {
        // Only the first content string is checked. If no button has the text, `get()` throws and
        // the test fails.
        return pane -> {
            if (content.length > 0) {
                assertEquals(content[0], pane.getContentText());
            }
            ButtonType type = pane.getButtonTypes().stream()
                    .filter(button -> button.getText().equals(text)).findFirst().get();
            ((Button) pane.lookupButton(type)).fire();
        };
    }

    @SuppressWarnings("unchecked")
    private static Consumer<DialogPane> choose(String choice) {
        // The combo box entry is selected by its text, then OK confirms it.
        return pane -> {
            ((ComboBox<String>) pane.lookup(".combo-box")).getSelectionModel().select(choice);
            press("OK").accept(pane);
        };
    }

    /**
     * Items are built enabled; id 0 is used for the separator.
     */
    private static ContextMenuItem item(int id, ContextMenuItemType type, String text) {
        return ContextMenuItem.newBuilder().setId(id).setType(type).setText(text)
                .setEnabled(true).build();
    }
}
