package example;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Shows a browser of the engine stand-in in a JavaFX window: OFF_SCREEN, or
 * HARDWARE_ACCELERATED when given that argument. Closing the window stops the engine.
 */
public final class JavaFxExample {

    public static void main(String[] args) {
        RenderingMode renderingMode = args.length > 0
                                      ? RenderingMode.valueOf(args[0])
                                      : RenderingMode.OFF_SCREEN;
        Platform.startup(() -> {
            Engine engine = Engine.newInstance(renderingMode);
            Browser browser = engine.newBrowser();
            Stage stage = new Stage();
            stage.setTitle("JavaFX BrowserView, " + renderingMode);
            stage.setScene(new Scene(BrowserView.newInstance(browser), 800, 600));
            stage.setOnHidden(event -> {
                engine.close();
                Platform.exit();
            });
            stage.show();
        });
    }
}
