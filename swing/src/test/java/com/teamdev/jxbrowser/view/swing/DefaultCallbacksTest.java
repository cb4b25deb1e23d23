/*
 * Runs each default dialog callback end to end. A request is wrapped into its callback message and
 * sent through the test window. A user action then finds the shown Swing dialog by its texts and
 * answers it, and the engine's future must complete with the expected response. The parameterized
 * cases come from dialogs(), and each is built by dialog() from a request builder, a user action
 * and a response builder; answer(), press() and choose() are the shared user actions. A second
 * test opens a popup browser and checks that it gets a frame of its own, which goes away when the
 * popup browser closes.
 */
package com.teamdev.jxbrowser.view.swing;

import static com.teamdev.jxbrowser.view.swing.TestWindow.act;
import static com.teamdev.jxbrowser.view.swing.TestWindow.await;
import static com.teamdev.jxbrowser.view.swing.TestWindow.awaitShown;
import static com.teamdev.jxbrowser.view.swing.TestWindow.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.Descriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.menu.ContextMenuItemType;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The engine asks each default callback, the test acts on its dialog as the user does, and the
 * engine receives the answer.
 */
class DefaultCallbacksTest {

    /**
     * Path of a file named a.pdf in the system temp folder; the file cases both offer it to the
     * dialog and expect it back in the response.
     */
    private static final String FILE = new File(System.getProperty("java.io.tmpdir"), "a.pdf")
            .getPath();
    /**
     * Absolute path of the temp folder, which the folder case offers as the default and expects
     * back after pressing Open.
     */
    private static final String FOLDER = new File(System.getProperty("java.io.tmpdir"))
            .getAbsolutePath();

    @ParameterizedTest(name = "{0}")
    @MethodSource("dialogs")
    void dialogShowsParamsAndPassesAnswer(String name, Message request, Runnable user,
                                          Message answer) throws Exception {
        try (TestWindow window = new TestWindow()) {
            // Each request class is nested in its callback class, as Alert.Request is in Alert, so
            // the enclosing class's static newBuilder, invoked with no target object, gives a
            // builder for the whole callback message.
            Message.Builder callback = (Message.Builder) request.getClass().getEnclosingClass()
                                                                .getMethod("newBuilder")
                                                                .invoke(null);
            // Fields are set by name through the descriptor, so every callback message used here
            // must have fields named target and request.
            Descriptor type = callback.getDescriptorForType();
            CompletableFuture<Message> response = window.ask(callback
                    .setField(type.findFieldByName("target"), window.browser.id())
                    .setField(type.findFieldByName("request"), request)
                    .build());

            // The user action runs on the test thread and waits for the dialog to show before
            // answering it.
            user.run();

            // Protobuf messages compare by field values, so the response must match the expected
            // one exactly, including which empty marker field is set; the wait is bounded at ten
            // seconds.
            assertEquals(answer, response.get(10, TimeUnit.SECONDS));
        }
    }

    /**
     * Each case supplies the request, the user's action on the dialog and the response the engine
     * should get; the case name comes from dialog().
     */
    static Stream<Arguments> dialogs() {
        return Stream.of(
                dialog(Alert.Request.newBuilder().setMessage("Hi"),
                       answer("Hi", "OK"), Alert.Response.newBuilder().setOk(empty())),
                dialog(Confirm.Request.newBuilder().setMessage("Delete?"),
                       answer("Delete?", "Cancel"),
                       Confirm.Response.newBuilder().setCancel(empty())),
                dialog(Prompt.Request.newBuilder().setMessage("Name?").setText("John"), () -> {
                           // Waiting for a text field that already holds the request's text proves
                           // the default text reached the dialog before the test replaces it.
                           JTextField field = awaitShown(JTextField.class,
                                                         f -> f.getText().equals("John"));
                           act(() -> field.setText("Jane"));
                           // Pressing OK must send the edited text rather than the default one, as
                           // the expected response shows.
                           answer("Name?", "OK").run();
                       }, Prompt.Response.newBuilder().setText("Jane")),
                dialog(OpenFile.Request.newBuilder().setDefaultFile(FILE)
                                       .addAcceptableExtensions("pdf"),
                       choose(chooser -> assertEquals(FILE, chooser.getSelectedFile().getPath())),
                       OpenFile.Response.newBuilder().setFile(FILE)),
                dialog(OpenFiles.Request.newBuilder().setDefaultFile(FILE),
                       choose(chooser -> chooser.setSelectedFiles(
                               new File[]{new File(FILE), new File(FILE)})),
                       OpenFiles.Response.newBuilder().setFiles(OpenFiles.Response.Files
                               .newBuilder().addPaths(FILE).addPaths(FILE))),
                dialog(OpenFolder.Request.newBuilder().setDefaultFolder(FOLDER),
                       () -> press("Open"), OpenFolder.Response.newBuilder().setFolder(FOLDER)),
                dialog(SaveAsPdf.Request.newBuilder().setSuggestedFileName(FILE),
                       choose(chooser -> assertEquals(FILE, chooser.getSelectedFile().getPath())),
                       SaveAsPdf.Response.newBuilder().setFile(FILE)),
                dialog(StartDownload.Request.newBuilder().setUrl("https://example.com/a.pdf")
                                            .setSuggestedFileName(FILE),
                       choose(chooser -> assertEquals("https://example.com/a.pdf",
                                                      chooser.getDialogTitle())),
                       StartDownload.Response.newBuilder().setFile(FILE)),
                dialog(SelectColor.Request.newBuilder().setDefaultColor(0xFF00FF00), () -> {
                           // The chooser is taken only once it shows the request's default color;
                           // it is then set to Color.RED, whose getRGB value is the one the
                           // response expects.
                           JColorChooser chooser = awaitShown(JColorChooser.class,
                                   c -> c.getColor().getRGB() == 0xFF00FF00);
                           act(() -> chooser.setColor(Color.RED));
                           press("OK");
                       }, SelectColor.Response.newBuilder().setColor(0xFFFF0000)),
                dialog(BeforeUnload.Request.newBuilder().setMessage("Leave site?"),
                       answer("Leave site?", "Stay"),
                       BeforeUnload.Response.newBuilder().setStay(empty())),
                dialog(SelectClientCertificate.Request.newBuilder().setMessage("Who?")
                               .addCertificates("Alice").addCertificates("Bob"), () -> {
                           // A combo box with exactly two items is the certificate list; choosing
                           // its second item must answer index 1.
                           JComboBox<?> certificates =
                                   awaitShown(JComboBox.class, c -> c.getItemCount() == 2);
                           act(() -> certificates.setSelectedItem("Bob"));
                           answer("Who?", "OK").run();
                       }, SelectClientCertificate.Response.newBuilder().setIndex(1)),
                dialog(BeforeFormRepost.Request.newBuilder().setUrl("https://example.com/"),
                       answer("The page https://example.com/ sends a form again.", "Resend"),
                       BeforeFormRepost.Response.newBuilder().setResend(empty())),
                dialog(Print.Request.newBuilder().setPageCount(3),
                       answer("Print 3 page(s)?", "Print"),
                       Print.Response.newBuilder().setPrint(empty())),
                dialog(StartCaptureSession.Request.newBuilder().addSources("Screen"),
                       answer("Choose what to share:", "Cancel"),
                       StartCaptureSession.Response.newBuilder().setCancel(empty())),
                dialog(OpenExternalApp.Request.newBuilder().setUrl("mailto:a@example.com"),
                       answer("Open mailto:a@example.com in its application?", "Open"),
                       OpenExternalApp.Response.newBuilder().setOpen(empty())),
                dialog(ShowContextMenu.Request.newBuilder()
                               .addItems(item(1, ContextMenuItemType.ITEM, "Back"))
                               .addItems(item(0, ContextMenuItemType.SEPARATOR, ""))
                               .addItems(item(2, ContextMenuItemType.SUB_MENU, "More")
                                       .addItems(item(3, ContextMenuItemType.ITEM, "Inspect"))),
                       () -> act(awaitShown(JMenuItem.class,
                                            i -> i.getText().equals("Back"))::doClick),
                       ShowContextMenu.Response.newBuilder().setItemId(1)));
    }

    @Test
    void popupIsCreatedAndOpensInItsOwnWindowThatClosesWithIt() throws Exception {
        try (TestWindow window = new TestWindow()) {
            // The stub opens a popup for the window's browser with bounds from rect, and the test
            // later expects a width of 200 from those bounds.
            BrowserId popup = window.stub.openPopup(window.browser.id(),
                    BrowserViewTest.rect(50, 60, 200, 100));

            // The popup's frame is found as any shown frame other than the test window's own
            // frame.
            JFrame frame = awaitShown(JFrame.class, f -> f != window.frame);
            BrowserView view = onEdt(() -> (BrowserView) frame.getContentPane().getComponent(0));
            // The frame's first content component must be a view of the popup browser, matched by
            // id.
            assertEquals(popup, ((BrowserImpl) view.getBrowser()).id());
            // Waits until the stub sees the view laid out at the popup's width of 200.
            await(() -> window.stub.state(popup).boundsInWindow.getSize().getWidth() == 200);
            EngineImpl.browser(popup).close();
            // Closing the popup browser must dispose its frame, after which isDisplayable reports
            // false.
            await(() -> !onEdt(frame::isDisplayable));
        }
    }

    private static Arguments dialog(Message.Builder request, Runnable user,
                                    Message.Builder answer) {
        // Names the case after the outer class of the builder's outer class: Alert.Request.Builder
        // gives Alert.Request, then Alert. The builders are built here, so each case carries
        // finished messages.
        return Arguments.of(request.getClass().getEnclosingClass().getEnclosingClass()
                                   .getSimpleName(), request.build(), user, answer.build());
    }

    /**
     * Returns the user's answer to a dialog: waits for its text and presses the button.
     */
    private static Runnable answer(String text, String button) {
        // Matching the label's whole text checks that the request's message, or text derived from
        // it such as the page count, reached the dialog before the button is pressed.
        return () -> {
            awaitShown(JLabel.class, label -> text.equals(label.getText()));
            press(button);
        };
    }

    private static void press(String button) {
        // The method reference evaluates awaitShown at once on the calling thread, so the wait for
        // the button happens before act runs doClick.
        act(awaitShown(JButton.class, b -> button.equals(b.getText()))::doClick);
    }

    /**
     * Returns the user's approval of the shown file chooser, after the check.
     */
    private static Runnable choose(Consumer<JFileChooser> check) {
        return () -> {
            // A chooser is taken only once it has a selected file, so checks on the selected file
            // see the default that came from the request.
            JFileChooser chooser = awaitShown(JFileChooser.class,
                                              c -> c.getSelectedFile() != null);
            // The check and the approval run in one act, so a failed check throws before
            // approveSelection is reached.
            act(() -> {
                check.accept(chooser);
                chooser.approveSelection();
            });
        };
    }

    /**
     * The shared default Empty, which equals any empty message set as the marker field of a
     * response.
     */
    private static com.teamdev.jxbrowser.deps.com.google.protobuf.Empty empty() {
        return com.teamdev.jxbrowser.deps.com.google.protobuf.Empty.getDefaultInstance();
    }

    private static ContextMenuItem.Builder item(int id, ContextMenuItemType type, String text) {
        // Every item is enabled; ids let the response name the clicked item, as the item with id 1
        // answers itemId 1.
        return ContextMenuItem.newBuilder().setId(id).setType(type).setText(text).setEnabled(true);
    }
}
