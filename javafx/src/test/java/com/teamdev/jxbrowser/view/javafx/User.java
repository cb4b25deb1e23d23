package com.teamdev.jxbrowser.view.javafx;

import java.awt.Frame;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * A user at the mouse and the keyboard: a process of its own that drives them with the AWT's
 * robot, which can't run in the process of the JavaFX toolkit. It also acts in the native
 * dialogs, while the JavaFX toolkit runs no tasks.
 */
final class User {

    private static User instance;

    private final PrintWriter commands;
    private final BufferedReader replies;

    private User() throws IOException {
        Process process = new ProcessBuilder(
                Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), User.class.getName())
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        commands = new PrintWriter(process.getOutputStream(), true);
        replies = new BufferedReader(new InputStreamReader(process.getInputStream()));
    }

    /**
     * Acts and waits till done: {@code press x y}, {@code move x y}, {@code release}, or
     * {@code type x y ENTER} or {@code ESCAPE} into the native dialog at the point.
     */
    static synchronized void act(Object... words) {
        try {
            if (instance == null) {
                instance = new User();
            }
            instance.commands.println(Arrays.stream(words).map(String::valueOf)
                                            .collect(Collectors.joining(" ")));
            instance.replies.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        Robot robot = new Robot();
        robot.setAutoDelay(10);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; System.out.println("done")) {
            String[] words = line.split(" ");
            if (words[0].equals("type")) {
                letKeyboardFollowPointer(robot);
            }
            if (words.length > 2) {
                robot.mouseMove((int) Double.parseDouble(words[1]),
                                (int) Double.parseDouble(words[2]));
            }
            if (words[0].equals("press")) {
                robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            } else if (words[0].equals("release")) {
                robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            } else if (words[0].equals("type")) {
                int key = words[3].equals("ENTER") ? KeyEvent.VK_ENTER : KeyEvent.VK_ESCAPE;
                robot.delay(300);
                robot.keyPress(key);
                robot.keyRelease(key);
            }
        }
    }

    /**
     * Gives the keyboard to the window under the pointer, as no window manager gives it to the
     * native dialog: the focus of a window that the AWT shows goes to the pointer when it closes,
     * once the window has taken it.
     */
    private static void letKeyboardFollowPointer(Robot robot) {
        Frame frame = new Frame();
        frame.setUndecorated(true);
        frame.setBounds(0, 0, 1, 1);
        frame.setVisible(true);
        for (int i = 0; i < 500 && !frame.isFocused(); i++) {
            robot.delay(20);
        }
        frame.dispose();
    }
}
