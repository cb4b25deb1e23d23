/*
 * Checks that a click made with the JavaFX robot in a web dialog window shown over the browser's
 * node reaches the engine at the point in the node's own coordinates, while the view sits away
 * from its scene's origin.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.javafx.FxTest;

import javafx.geometry.Insets;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.robot.Robot;
import org.junit.jupiter.api.Test;

/**
 * The web dialog of macOS, in a window of its own over the browser's node.
 */
class IoSurfaceWebDialogViewTest extends FxTest {

    @Test
    void clickInTheDialogReachesTheEngineAtTheViewsPoint() {
        // The 40-pixel toolbar above and the 30-pixel left padding move the view away from the
        // scene's origin, so a point in the node's coordinates differs from the same point in the
        // scene or the window, and a wrong conversion would show in the asserted locations.
        open(view -> {
            Region toolbar = new Region();
            toolbar.setMinHeight(40);
            VBox.setVgrow(view, Priority.ALWAYS);
            VBox root = new VBox(toolbar, view);
            root.setPadding(new Insets(0, 0, 0, 30));
            return root;
        });
        OffScreenRenderWidget node = fx(() -> (OffScreenRenderWidget) view.getChildren().get(0));
        WebDialog dialog = new WebDialog((BrowserImpl) browser,
                                         WebDialogId.newBuilder().setValue(-1).build());
        fx(() -> new IoSurfaceWebDialogView(node.widget(), node, dialog)
                .show(0, Rect.of(40, 25, 120, 80)));
        // The JavaFX robot has to be created and used on the JavaFX thread; localToScreen turns
        // the node's (50, 45) into screen coordinates, which fall within the dialog shown at (40,
        // 25), so the press lands on the dialog's window rather than on the node.
        fx(() -> {
            Robot robot = new Robot();
            robot.mouseMove(node.localToScreen(50, 45));
            robot.mouseClick(MouseButton.PRIMARY);
        });
        // Waiting for the release is enough, as the press is recorded before it.
        await(() -> state().input.stream().anyMatch(InputEvent::hasMouseReleased));
        // Both events must carry the node's (50, 45), not a point measured from the dialog's
        // corner, so the engine sees the click where it lies in the view.
        assertEquals(point(50, 45), state().input.stream().filter(InputEvent::hasMousePressed)
                                                  .findFirst().get().getMousePressed()
                                                  .getLocation());
        assertEquals(point(50, 45), state().input.stream().filter(InputEvent::hasMouseReleased)
                                                  .findFirst().get().getMouseReleased()
                                                  .getLocation());
    }
}
