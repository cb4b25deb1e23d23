/*
 * Lets the user pick a color in a ColorPicker inside an OK/Cancel dialog on the FX thread. The
 * page's default color arrives as a packed ARGB int and is unpacked to seed the picker; the chosen
 * color is packed back the same way.
 */
package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.browser.callback.SelectColorCallback;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Dialog;
import javafx.scene.paint.Color;

/**
 * Asks for a color with a {@link ColorPicker}.
 */
public final class DefaultSelectColorCallback implements SelectColorCallback {

    private final BrowserView view;

    public DefaultSelectColorCallback(BrowserView view) {
        this.view = view;
    }

    @Override
    public void on(Params params, Action action) {
        Platform.runLater(() -> {
            int argb = params.defaultColor();
            // From the high byte down come alpha, red, green and blue, with alpha scaled to 0..1;
            // for example 0x80FF0000 gives red 255, green 0, blue 0 and opacity 128/255, about
            // 0.502.
            ColorPicker picker = new ColorPicker(Color.rgb((argb >> 16) & 0xFF, (argb >> 8) & 0xFF,
                                                           argb & 0xFF, ((argb >>> 24)) / 255.0));
            Dialog<Color> dialog = new Dialog<>();
            dialog.getDialogPane().setContent(picker);
            dialog.getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
            // Any button but OK yields null, which showAndWait turns into an empty Optional and so
            // into cancel.
            dialog.setResultConverter(button -> button == ButtonType.OK ? picker.getValue() : null);
            Optional<Color> color = Dialogs.showAndWait(view, dialog, "Select Color", null);
            if (color.isPresent()) {
                action.select(toArgb(color.get()));
            } else {
                action.cancel();
            }
        });
    }

    /**
     * Rounds each 0..1 component to 0..255 and packs them as alpha<<24 | red<<16 | green<<8 |
     * blue; full opacity sets the top bit, so the int is negative.
     */
    private static int toArgb(Color color) {
        return (int) Math.round(color.getOpacity() * 255) << 24
                | (int) Math.round(color.getRed() * 255) << 16
                | (int) Math.round(color.getGreen() * 255) << 8
                | (int) Math.round(color.getBlue() * 255);
    }
}
