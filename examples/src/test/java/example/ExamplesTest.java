/*
 * Runs each example's main with HARDWARE_ACCELERATED and waits until the browser shown in its
 * window counts as attached, that is, until the engine state for that browser has a nonzero
 * nativeId. The window lookup runs on the toolkit's own thread through onEdt or onFx, which hand
 * the result back through a CompletableFuture. await repeats the whole check for up to ten
 * seconds.
 */
package example;

import static org.junit.jupiter.api.Assertions.fail;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;

import java.awt.Component;
import java.awt.Frame;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.Window;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Each example opens its window, and in the HARDWARE_ACCELERATED mode the engine draws into it.
 */
class ExamplesTest {

    @Test
    void swingExampleOpensItsWindow() throws Exception {
        SwingExample.main(new String[]{"HARDWARE_ACCELERATED"});

        // Takes the first showing frame and uses its content pane's first component as the view.
        // The result is null until a frame is showing.
        await(() -> isAttached(onEdt(() -> Arrays.stream(Frame.getFrames())
                .filter(Component::isShowing)
                .map(frame -> ((JFrame) frame).getContentPane().getComponent(0))
                .map(view -> ((com.teamdev.jxbrowser.view.swing.BrowserView) view).getBrowser())
                .findFirst().orElse(null))));
        // Disposing the frame fires windowClosed in SwingExample, which closes its engine.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
    }

    @Test
    void javaFxExampleOpensItsWindow() {
        JavaFxExample.main(new String[]{"HARDWARE_ACCELERATED"});

        // Both view() calls run in the same FX task, so they see the same set of windows.
        await(() -> isAttached(onFx(() -> view() == null ? null : view().getBrowser())));
    }

    private static com.teamdev.jxbrowser.view.javafx.BrowserView view() {
        // The scene root of the first showing stage is the view, as JavaFxExample sets it.
        return Window.getWindows().stream()
                .filter(window -> window instanceof Stage && window.isShowing())
                .map(stage -> (com.teamdev.jxbrowser.view.javafx.BrowserView)
                        stage.getScene().getRoot())
                .findFirst().orElse(null);
    }

    private static boolean isAttached(Browser browser) {
        // A nonzero nativeId in the engine's state for the browser is what the test counts as
        // attached.
        return browser != null
                && StubEngine.last().state(((BrowserImpl) browser).id()).nativeId != 0;
    }

    private static <T> T onEdt(Supplier<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> complete(result, task));
        // join blocks until the task has run on the event dispatch thread. Calling this from that
        // thread would wait forever.
        return result.join();
    }

    private static <T> T onFx(Supplier<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> complete(result, task));
        return result.join();
    }

    /**
     * A RuntimeException is passed to the future, so join rethrows it, wrapped in a
     * CompletionException, instead of waiting forever.
     */
    private static <T> void complete(CompletableFuture<T> result, Supplier<T> task) {
        try {
            result.complete(task.get());
        } catch (RuntimeException e) {
            result.completeExceptionally(e);
        }
    }

    /**
     * Yields between checks instead of sleeping. fail throws, which ends the loop once the ten
     * seconds are up.
     */
    private static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("The window did not open in 10 seconds.");
            }
            Thread.yield();
        }
    }
}
