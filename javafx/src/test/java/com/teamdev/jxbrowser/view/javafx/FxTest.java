/*
 * Starts the JavaFX toolkit once for all tests and gives each test a browser view shown in its own
 * stage, plus helpers to drive and observe it. `open` creates the engine, takes
 * `StubEngine.last()`, creates a browser and fills the protected fields that subclasses read. `fx`
 * runs work on the FX thread and blocks for up to 10 seconds; `await` polls from the test thread
 * every 20 ms for up to 10 seconds. After each test, `close` hides every window and closes the
 * engine. The remaining helpers build input events and geometry messages, read pixels, and query
 * `xwininfo`.
 */
package com.teamdev.jxbrowser.view.javafx;

import static org.junit.jupiter.api.Assertions.fail;

import chromium.stub.BrowserState;
import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.ui.internal.rpc.Point;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.AfterEach;

/**
 * Runs the JavaFX toolkit for the tests, and opens a browser of the engine stand-in in a window.
 */
public abstract class FxTest {

    static {
        // Without this, hiding the last window in `close` would end the toolkit and later tests
        // could not show windows; `startup` may be called only once, hence the static block.
        Platform.setImplicitExit(false);
        Platform.startup(() -> { });
    }

    protected Engine engine;
    protected StubEngine stub;
    protected Browser browser;
    protected BrowserId id;
    protected BrowserView view;
    protected Stage stage;

    /**
     * Opens a browser in a 400×300 window of the root that holds its view, and waits till the
     * view shows the first frame.
     */
    protected void open(Function<BrowserView, Parent> root) {
        open(RenderingMode.OFF_SCREEN, root);
        // The view is ready once at least one frame was painted and the pixel at (5, 5) has the
        // browser state's color.
        await(() -> state().paintedFrames.get() > 0 && pixel(view, 5, 5) == state().color);
    }

    /**
     * Opens a browser of an engine in the rendering mode in a 400×300 window of the root that
     * holds its view.
     */
    protected void open(RenderingMode renderingMode, Function<BrowserView, Parent> root) {
        engine = Engine.newInstance(renderingMode);
        // Read right after the engine is created; `state()` later looks up per-browser state in it
        // by `id`.
        stub = StubEngine.last();
        browser = engine.newBrowser();
        id = ((BrowserImpl) browser).id();
        // The view and stage are created on the FX thread; the lambda's local `stage` shadows the
        // field, which is assigned from the returned value.
        stage = fx(() -> {
            view = BrowserView.newInstance(browser);
            Stage stage = new Stage();
            stage.setScene(new Scene(root.apply(view), 400, 300));
            stage.show();
            return stage;
        });
    }

    protected BrowserState state() {
        return stub.state(id);
    }

    @AfterEach
    void close() {
        // The list is copied because hiding a window removes it from `Window.getWindows()` while
        // the loop is still iterating.
        fx(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
        // `engine` stays null when a test failed before `open` ran.
        if (engine != null) {
            engine.close();
        }
    }

    protected CompletableFuture<Message> ask(Message request) {
        // `stub.ask` runs on a pool thread, leaving the test thread free to drive the dialog that
        // produces the answer.
        return CompletableFuture.supplyAsync(() -> stub.ask(request));
    }

    protected static Message answer(CompletableFuture<Message> answer) {
        try {
            // A timeout, an interrupt or an exception from the request becomes an `AssertionError`
            // that fails the test.
            return answer.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static ContextMenu shownMenu() {
        // Kept as a `Callable` so that both the wait and the final read look at the window list on
        // the FX thread.
        Callable<Window> menu = () -> Window.getWindows().stream()
                .filter(window -> window instanceof ContextMenu && window.isShowing())
                .findFirst().orElse(null);
        await(() -> fx(menu) != null);
        return (ContextMenu) fx(menu);
    }

    protected static List<String> texts(ContextMenu menu) {
        // An item whose graphic is `Labeled` shows its text there; otherwise the item's own text
        // is used, which is null for a separator.
        return fx(() -> menu.getItems().stream()
                .map(item -> item.getGraphic() instanceof Labeled
                             ? ((Labeled) item.getGraphic()).getText() : item.getText())
                .collect(Collectors.toList()));
    }

    protected static void click(MenuItem item) {
        // The item's node exists only once the shown menu has built its content, so the code waits
        // for it.
        await(() -> fx(() -> item.getStyleableNode() != null));
        javafx.geometry.Bounds bounds = fx(() -> {
            Node node = item.getStyleableNode();
            // CSS and layout are applied so that the bounds are current before they are converted
            // to screen coordinates.
            node.getScene().getRoot().applyCss();
            node.getScene().getRoot().layout();
            return node.localToScreen(node.getBoundsInLocal());
        });
        // The press and release go to the center of the item's on-screen bounds.
        User.act("press", bounds.getCenterX(), bounds.getCenterY());
        User.act("release");
    }

    public static void fx(Runnable task) {
        fx(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Runs the task on the FX thread and returns its result.
     */
    public static <T> T fx(Callable<T> task) {
        // Calling this from the FX thread itself would block that thread while the queued task
        // waits behind it, ending in the 10-second timeout.
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        try {
            return future.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits up to 10 seconds for the condition.
     */
    public static void await(BooleanSupplier condition) {
        // `nanoTime` gives a deadline that clock changes cannot move; `fail` throws to end the
        // wait.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("The condition was not met in 10 seconds.");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static KeyEvent key(EventType<KeyEvent> type, KeyCode code, String text,
                                  boolean shift) {
        // Builds an event with no character, the given key code and text, Shift as requested, and
        // no Ctrl, Alt or Meta.
        return new KeyEvent(type, KeyEvent.CHAR_UNDEFINED, text, code, shift, false, false,
                            false);
    }

    protected static MouseEvent mouse(EventType<MouseEvent> type, MouseButton button) {
        // Builds an event at scene point (10, 20) and screen point (110, 220) with a click count
        // of 2 and Ctrl held. Only the given button's down flag is set, and it has no pick result.
        return new MouseEvent(type, 10, 20, 110, 220, button, 2, false, true, false, false,
                              button == MouseButton.PRIMARY, button == MouseButton.MIDDLE,
                              button == MouseButton.SECONDARY, false, false,
                              false, null);
    }

    protected static ScrollEvent scroll(ScrollEvent.HorizontalTextScrollUnits units) {
        // Builds an event with Alt held, a vertical delta and total of 40 pixels, and a text delta
        // of -3 lines; only the horizontal text units vary.
        return new ScrollEvent(ScrollEvent.SCROLL, 10, 20, 110, 220, false, false, true, false,
                               false, false, 0, 40, 0, 40, units, 0,
                               ScrollEvent.VerticalTextScrollUnits.LINES, -3, 0, null);
    }

    protected static int pixel(Node node, int x, int y) {
        // Snapshots the whole node and reads the ARGB value at (x, y) in the snapshot image.
        return fx(() -> node.snapshot(null, null).getPixelReader().getArgb(x, y));
    }

    /**
     * Returns what {@code xwininfo} reports for the arguments.
     */
    protected static String xwininfo(String... arguments) {
        // `List.of` is immutable, so the arguments are added to a mutable copy.
        List<String> command = new ArrayList<>(List.of("xwininfo"));
        command.addAll(List.of(arguments));
        try {
            Process xwininfo = new ProcessBuilder(command).start();
            // `readAllBytes` returns when the process closes its output; the bytes are decoded
            // with the platform charset.
            return new String(xwininfo.getInputStream().readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static Point point(int x, int y) {
        return Point.newBuilder().setX(x).setY(y).build();
    }

    protected static Rect rect(int x, int y, int width, int height) {
        return (Rect) com.teamdev.jxbrowser.ui.Rect.of(x, y, width, height);
    }
}
