package com.teamdev.jxbrowser.view.javafx.callback;

import com.teamdev.jxbrowser.callback.AsyncCallbackAction;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import javafx.geometry.Point2D;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Dialog;
import javafx.stage.FileChooser;
import javafx.stage.Window;

/**
 * Shows the dialogs of the default callbacks, owned by the window of their view. Intended to be
 * used on the FX thread.
 */
final class Dialogs {

    private Dialogs() {
    }

    @Nullable
    static Window owner(@Nullable BrowserView view) {
        Scene scene = view == null ? null : view.getScene();
        return scene == null ? null : scene.getWindow();
    }

    /**
     * Shows the dialog with the title and the message, and returns the user's answer.
     */
    static <R> Optional<R> showAndWait(@Nullable BrowserView view, Dialog<R> dialog,
                                       String title, String message) {
        dialog.initOwner(owner(view));
        dialog.setTitle(title);
        dialog.setHeaderText(null);
        dialog.setContentText(message);
        return dialog.showAndWait();
    }

    /**
     * Asks the question, and tells whether the user has chosen {@code yes}.
     */
    static boolean confirm(@Nullable BrowserView view, String title, String message,
                           ButtonType yes, ButtonType no) {
        Alert alert = new Alert(Alert.AlertType.CONFIRMATION, message, yes, no);
        return showAndWait(view, alert, title, message).filter(yes::equals).isPresent();
    }

    static ButtonType button(String text) {
        return new ButtonType(text, ButtonType.OK.getButtonData());
    }

    /**
     * Returns a file chooser that starts at the file and offers the files of the extensions.
     */
    static FileChooser fileChooser(String title, String file, List<String> extensions) {
        FileChooser chooser = new FileChooser();
        chooser.setTitle(title);
        if (!file.isEmpty()) {
            File initial = new File(file);
            File folder = initial.isDirectory() ? initial
                                                : initial.getAbsoluteFile().getParentFile();
            if (folder != null && folder.isDirectory()) {
                chooser.setInitialDirectory(folder);
            }
            if (!initial.isDirectory()) {
                chooser.setInitialFileName(initial.getName());
            }
        }
        if (!extensions.isEmpty()) {
            List<String> patterns = extensions.stream()
                    .map(extension -> "*." + extension.replaceFirst("^\\.", ""))
                    .collect(Collectors.toList());
            chooser.getExtensionFilters()
                   .add(new FileChooser.ExtensionFilter(String.join(", ", patterns), patterns));
        }
        return chooser;
    }

    /**
     * Shows the menu at the location in the view. Closing it without a choice runs
     * {@code cancel}.
     */
    static void showMenu(ContextMenu menu, BrowserView view, Point location,
                         AsyncCallbackAction<?> action, Runnable cancel) {
        menu.setOnHidden(event -> {
            if (!action.isClosed()) {
                cancel.run();
            }
        });
        Point2D onScreen = view.localToScreen(location.x(), location.y());
        menu.show(view, onScreen.getX(), onScreen.getY());
    }
}
