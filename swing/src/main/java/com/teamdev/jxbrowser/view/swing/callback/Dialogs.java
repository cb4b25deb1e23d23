package com.teamdev.jxbrowser.view.swing.callback;

import com.teamdev.jxbrowser.callback.AsyncCallbackAction;

import java.awt.Component;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The dialogs of the default callbacks. The callbacks are called on the engine's thread, which
 * must not wait for the user, so each shows its dialog later on the event dispatch thread.
 */
final class Dialogs {

    private Dialogs() {
    }

    static void show(Runnable dialog) {
        SwingUtilities.invokeLater(dialog);
    }

    /**
     * Asks a question with two answers, and tells whether the user chose the first.
     */
    static boolean ask(@Nullable Component parent, String title, String message, String yes,
                       String no) {
        Object[] answers = {yes, no};
        return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
                                            JOptionPane.QUESTION_MESSAGE, null, answers, yes) == 0;
    }

    /**
     * Lets the user choose one of the items, and returns its index, or -1 when the user cancels.
     */
    static int choose(@Nullable Component parent, String title, String message,
                      List<String> items) {
        Object choice = JOptionPane.showInputDialog(parent, message, title,
                                                    JOptionPane.QUESTION_MESSAGE, null,
                                                    items.toArray(),
                                                    items.isEmpty() ? null : items.get(0));
        return choice == null ? -1 : items.indexOf(choice);
    }

    /**
     * Returns a file chooser with the file, if any, selected at first.
     */
    static JFileChooser fileChooser(String selectedFile) {
        JFileChooser chooser = new JFileChooser();
        select(chooser, selectedFile);
        return chooser;
    }

    /**
     * Selects the file in the chooser, if there is one.
     */
    static void select(JFileChooser chooser, String file) {
        if (!file.isEmpty()) {
            chooser.setSelectedFile(new File(file));
        }
    }

    /**
     * Shows the chooser as an open or a save dialog, and passes the chosen files to
     * {@code chosen}, or runs {@code cancel}.
     */
    static void chooseFiles(Component parent, JFileChooser chooser, boolean save,
                            Consumer<Path[]> chosen, Runnable cancel) {
        int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        if (answer != JFileChooser.APPROVE_OPTION) {
            cancel.run();
            return;
        }
        File[] files = chooser.isMultiSelectionEnabled()
                       ? chooser.getSelectedFiles()
                       : new File[]{chooser.getSelectedFile()};
        chosen.accept(Arrays.stream(files).map(File::toPath).toArray(Path[]::new));
    }

    /**
     * Shows the menu at the location in the parent, and runs {@code cancel} when the user closes
     * it before the action is answered.
     */
    static void showMenu(JPopupMenu menu, Component parent, int x, int y,
                         AsyncCallbackAction<?> action, Runnable cancel) {
        menu.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                if (!action.isClosed()) {
                    cancel.run();
                }
            }
        });
        menu.show(parent, x, y);
    }
}
