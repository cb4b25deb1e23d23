/*
 * Checks the rules the view's internals rely on: a DisplayWatcher serves one window at a time, a
 * ParentVisibilityTracker reacts only to the node's current parent while started, JavaFX keys and
 * mouse buttons map to the engine's values, and key events reach the engine only once their key
 * has been pressed.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import static com.teamdev.jxbrowser.ui.KeyCode.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.internal.Display;
import com.teamdev.jxbrowser.internal.DisplayWatcher.Observer;
import com.teamdev.jxbrowser.view.javafx.FxTest;
import com.teamdev.jxbrowser.view.javafx.internal.window.NativeAwareWindow;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

/**
 * The rules that the jobs of a view rest on.
 */
class RulesTest extends FxTest {

    @Test
    void displayIsWatchedInOneWindowAtATime() throws Exception {
        List<Display> displays = new ArrayList<>();
        // The constructor isn't public, so reflection reaches it, passing an observer that records
        // each display reported.
        Constructor<DisplayWatcher> constructor =
                DisplayWatcher.class.getDeclaredConstructor(Observer.class);
        constructor.setAccessible(true);
        DisplayWatcher watcher = constructor.newInstance((Observer) displays::add);
        fx(() -> {
            NativeAwareWindow first = NativeAwareWindow.newInstance(new Stage());
            NativeAwareWindow second = NativeAwareWindow.newInstance(new Stage());
            watcher.attach(first);
            // A second wrapper of the same stage is accepted, while a different window throws as
            // long as one is attached.
            watcher.attach(NativeAwareWindow.newInstance(first.toolkitWindow()));
            assertThrows(IllegalStateException.class, () -> watcher.attach(second));
            // A hidden window has no display to look up.
            watcher.notifyWindowStateChanged();
            // Moving a hidden stage must report no display either.
            first.toolkitWindow().setX(20);
            watcher.detach();
            // Once detached, the watcher takes another window.
            watcher.attach(second);
            watcher.detach();
        });
        // No stage is ever shown, so no display may ever be reported.
        assertTrue(displays.isEmpty());
    }

    @Test
    void onlyTheCurrentParentsVisibilityIsTracked() {
        List<String> calls = new ArrayList<>();
        Node node = new StackPane();
        StackPane first = new StackPane();
        StackPane second = new StackPane();
        ParentVisibilityTracker tracker = ParentVisibilityTracker.newBuilder()
                .forNode(node)
                .onShow(() -> calls.add("show"))
                .onHide(() -> calls.add("hide"))
                .build();
        fx(() -> {
            // Trace: the first parent's hide gives "hide"; after the move only the second parent
            // counts, so showing the first gives nothing, and hiding and showing the second give
            // "hide" and "show"; after stop nothing is recorded. Moving the node under a visible
            // parent gives no "show".
            tracker.start();
            first.getChildren().add(node);
            first.setVisible(false);
            second.getChildren().add(node);
            first.setVisible(true);
            second.setVisible(false);
            second.setVisible(true);
            tracker.stop();
            second.setVisible(false);
            first.getChildren().add(node);
            first.setVisible(false);
        });
        // The empty task runs after anything queued during the block, so the list is complete when
        // checked.
        fx(() -> null);
        assertEquals(Arrays.asList("hide", "hide", "show"), calls);
    }

    @Test
    void keysReachTheEngineAfterTheirPressAndTabStaysInTheView() {
        // ALT maps to the engine's MENU key and UNDEFINED to KEY_CODE_UNSPECIFIED.
        assertEquals(Arrays.asList(KEY_CODE_A, KEY_CODE_5, KEY_CODE_NUMPAD3, KEY_CODE_F12,
                                   KEY_CODE_OEM_COMMA, KEY_CODE_BACK, KEY_CODE_MENU,
                                   KEY_CODE_UNSPECIFIED),
                     Stream.of("A", "DIGIT5", "NUMPAD3", "F12", "COMMA", "BACK_SPACE", "ALT",
                               "UNDEFINED")
                           .map(name -> FxKeyCodes.instance()
                                                  .toKeyCode(FxKey.of(KeyCode.valueOf(name))))
                           .collect(Collectors.toList()));
        open(view -> new StackPane(view));
        Node node = fx(() -> view.getChildren().get(0));
        List<KeyEvent> bubbled = new ArrayList<>();
        fx(() -> {
            // Counts the presses that bubble from the widget node up to the view.
            view.addEventHandler(KeyEvent.KEY_PRESSED, bubbled::add);
            // A release whose key was never pressed is dropped, so only three events reach the
            // engine.
            node.fireEvent(key(KeyEvent.KEY_RELEASED, KeyCode.B, "b", false));
            node.fireEvent(key(KeyEvent.KEY_PRESSED, KeyCode.TAB, "\t", false));
            node.fireEvent(key(KeyEvent.KEY_RELEASED, KeyCode.TAB, "\t", false));
            node.fireEvent(key(KeyEvent.KEY_PRESSED, KeyCode.ENTER, "\r", false));
        });
        await(() -> state().input.size() == 3);
        assertEquals(Arrays.asList(KEY_CODE_TAB, KEY_CODE_TAB, KEY_CODE_RETURN),
                     state().input.stream()
                             .map(event -> event.hasKeyPressed()
                                           ? event.getKeyPressed().getKeyCode()
                                           : event.getKeyReleased().getKeyCode())
                             .collect(Collectors.toList()));
        // One of the two presses is consumed before it bubbles up to the view.
        assertEquals(1, bubbled.size());
    }

    @Test
    void mouseButtonsAndWheelDeltasMapToTheEngines() {
        open(view -> view);
        Node node = fx(() -> view.getChildren().get(0));
        fx(() -> {
            node.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, MouseButton.SECONDARY));
            node.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, MouseButton.MIDDLE));
            node.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, MouseButton.BACK));
            // BACK has no engine button and maps to unspecified; the clicked event adds no engine
            // event, so the fourth is the wheel.
            node.fireEvent(mouse(MouseEvent.MOUSE_CLICKED, MouseButton.BACK));
            node.fireEvent(scroll(ScrollEvent.HorizontalTextScrollUnits.NONE));
        });
        await(() -> state().input.size() == 4);
        List<InputEvent> input = state().input;
        assertEquals(Arrays.asList(com.teamdev.jxbrowser.ui.MouseButton.SECONDARY,
                                   com.teamdev.jxbrowser.ui.MouseButton.MIDDLE,
                                   com.teamdev.jxbrowser.ui.MouseButton.MOUSE_BUTTON_UNSPECIFIED),
                     input.subList(0, 3).stream().map(event -> event.getMousePressed().getButton())
                             .collect(Collectors.toList()));
        // The modifiers of a press include the button being pressed.
        assertTrue(input.get(0).getMousePressed().getMouseModifiers().getSecondaryButtonDown());
        assertTrue(input.get(1).getMousePressed().getMouseModifiers().getMiddleButtonDown());
        assertEquals(40, input.get(3).getMouseWheel().getDeltaY());
    }
}
