/*
 * Shows a popup browser in its own Stage with a new BrowserView, sized and placed from the
 * requested bounds. The two lifetimes are tied together: the browser closing closes the stage, and
 * a close request on the stage closes the browser. The action proceeds only after the stage is
 * shown.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.OpenPopupCallback;
import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Shows a popup's browser in a new {@link Stage}, which closes with the browser.
 */
public final class DefaultOpenPopupCallback implements OpenPopupCallback {

    /**
     * Scene size used when the requested bounds lack a positive width or height.
     */
    private static final int DEFAULT_WIDTH = 800;
    private static final int DEFAULT_HEIGHT = 600;

    @Override
    public void on(Params params, Action action) {
        Browser browser = params.popupBrowser();
        Rect bounds = params.initialBounds();
        Platform.runLater(() -> {
            Stage stage = new Stage();
            int width = bounds.size().width();
            int height = bounds.size().height();
            // For example, bounds of 0x0 give an 800x600 scene placed by the platform, and 400x300
            // at (10, 20) give a 400x300 scene at 10, 20.
            boolean sized = width > 0 && height > 0;
            stage.setScene(new Scene(BrowserView.newInstance(browser),
                                     sized ? width : DEFAULT_WIDTH,
                                     sized ? height : DEFAULT_HEIGHT));
            if (sized) {
                stage.setX(bounds.origin().x());
                stage.setY(bounds.origin().y());
            }
            // The close is posted with runLater so it runs on the FX thread whichever thread
            // delivers the event.
            browser.on(BrowserClosed.class, event -> Platform.runLater(stage::close));
            stage.setOnCloseRequest(event -> browser.close());
            stage.show();
            action.proceed();
        });
    }
}
