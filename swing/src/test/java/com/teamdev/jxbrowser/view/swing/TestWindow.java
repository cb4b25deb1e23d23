/*
 * Builds a Swing frame with a browser view between two text fields, waits until the browser
 * reports the view's size and the frame has focus, and gives tests helpers to click, read pixels,
 * find shown components and poll conditions. Swing work goes through onEdt, which runs a callable
 * on the event dispatch thread, either directly or through invokeAndWait, and wraps any exception
 * in IllegalStateException. act, widget, pixel and awaitShown are built on onEdt. await polls
 * every 20 ms for up to 10 seconds and fails the test after that. close shuts down the engine and
 * then disposes of every open window.
 */
package com.teamdev.jxbrowser.view.swing;

import static org.junit.jupiter.api.Assertions.fail;

import chromium.stub.BrowserState;
import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A window with a browser view on a browser of the engine stand-in, between two text fields;
 * closing it closes the engine and every window.
 */
final class TestWindow implements AutoCloseable {

    /**
     * Fields start in declaration order, so the engine exists before StubEngine.last() is read and
     * before the browser is created.
     */
    final Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN);
    final StubEngine stub = StubEngine.last();
    final BrowserImpl browser = (BrowserImpl) engine.newBrowser();
    final JTextField before = new JTextField("before");
    final JTextField after = new JTextField("after");
    /**
     * The view and frame are Swing components, so they are created on the event dispatch thread.
     */
    final BrowserView view = onEdt(() -> BrowserView.newInstance(browser));
    final JFrame frame = onEdt(JFrame::new);
    final Robot robot;

    TestWindow() throws AWTException {
        robot = new Robot();
        // pack sizes the frame around the 300 by 200 preferred size of the view, with the text
        // fields above and below it.
        act(() -> {
            frame.add(before, BorderLayout.NORTH);
            frame.add(view, BorderLayout.CENTER);
            frame.add(after, BorderLayout.SOUTH);
            view.setPreferredSize(new Dimension(300, 200));
            frame.pack();
            frame.setVisible(true);
        });
        // A width of 300 in the browser state shows that the view's layout has reached the
        // browser, which is the view's preferred width set above.
        await(() -> state().boundsInWindow.getSize().getWidth() == 300 && widget().isShowing()
                && onEdt(frame::isFocused));
    }

    /**
     * Looked up by browser id on every call, so conditions polled through await read it again each
     * time.
     */
    BrowserState state() {
        return stub.state(browser.id());
    }

    /**
     * Asks the callback that the message names, and completes with its answer.
     */
    CompletableFuture<Message> ask(Message callback) {
        // supplyAsync runs the request on the common fork-join pool, so the calling thread is free
        // while the answer comes.
        return CompletableFuture.supplyAsync(() -> stub.ask(callback));
    }

    /**
     * Returns the component that shows the browser in the view.
     */
    JComponent widget() {
        // Returns null while the view has no child; otherwise its first child.
        return onEdt(() -> view.getComponentCount() == 0 ? null : (JComponent) view.getComponent(0));
    }

    /**
     * Clicks the primary button at the point of the component.
     */
    void click(Component component, int x, int y) {
        // x and y are relative to the component's top-left corner, so an origin of (100, 50) with
        // x 10 and y 5 moves the pointer to (110, 55).
        Point origin = onEdt(component::getLocationOnScreen);
        robot.mouseMove(origin.x + x, origin.y + y);
        // Waiting for idle after the move and after the release lets the events be handled before
        // the press and before returning.
        robot.waitForIdle();
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    /**
     * Returns the color of the pixel that the component paints at the point.
     */
    static int pixel(Component component, int x, int y) {
        return onEdt(() -> {
            // The image has the component's size, so x and y must lie inside it or getRGB throws;
            // the result is a packed ARGB int.
            BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(),
                                                    BufferedImage.TYPE_INT_ARGB);
            Graphics graphics = image.createGraphics();
            component.paint(graphics);
            graphics.dispose();
            return image.getRGB(x, y);
        });
    }

    static void await(BooleanSupplier condition) {
        // Deadline of 10 seconds in nanoseconds; the condition is checked before any sleep, so one
        // already met returns at once.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("The condition is not met in 10 seconds.");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits for a shown component of the type, in any window, that the predicate accepts.
     */
    static <T extends Component> T awaitShown(Class<T> type, Predicate<T> predicate) {
        // Holds the match across polls, because the lambda cannot assign a local variable.
        AtomicReference<T> found = new AtomicReference<>();
        await(() -> {
            // Each poll walks every window's component tree on the event dispatch thread and keeps
            // the first showing match.
            found.set(onEdt(() -> Arrays.stream(Window.getWindows())
                                        .flatMap(TestWindow::tree)
                                        .filter(type::isInstance)
                                        .map(type::cast)
                                        .filter(c -> c.isShowing() && predicate.test(c))
                                        .findFirst()
                                        .orElse(null)));
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Yields the component first and then its descendants, depth-first.
     */
    private static Stream<Component> tree(Component component) {
        Stream<Component> children = component instanceof Container
                ? Arrays.stream(((Container) component).getComponents()).flatMap(TestWindow::tree)
                : Stream.empty();
        return Stream.concat(Stream.of(component), children);
    }

    /**
     * Runs the user's action on the event dispatch thread.
     */
    static void act(Runnable action) {
        // Returning null turns the Runnable into a Callable for onEdt.
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    static <T> T onEdt(Callable<T> task) {
        try {
            // Runs the task inline on the event dispatch thread, because invokeAndWait throws an
            // Error when called from that thread.
            if (SwingUtilities.isEventDispatchThread()) {
                return task.call();
            }
            // The FutureTask keeps the task's result or exception; get rethrows that exception
            // inside an ExecutionException, which is wrapped below.
            FutureTask<T> call = new FutureTask<>(task);
            SwingUtilities.invokeAndWait(call);
            return call.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        // The engine is closed first; then every window is disposed of, including ones found
        // through awaitShown.
        engine.close();
        act(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }
}
