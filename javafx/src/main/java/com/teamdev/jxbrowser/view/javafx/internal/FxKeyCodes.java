/*
 * Builds the table from JavaFX key codes to the engine's KeyCode values once and hands it to
 * ToolkitKeyCodes. It is filled from generated names (letters, digits, numpad digits, F1 to F24),
 * keys named alike on both sides, and explicit pairs where the names differ. Both sides are
 * resolved by name, so a misspelt name fails while the singleton is created.
 */
package com.teamdev.jxbrowser.view.javafx.internal;

import com.teamdev.jxbrowser.internal.ui.ToolkitKeyCodes;
import com.teamdev.jxbrowser.ui.KeyCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the JavaFX keys to the engine's key codes.
 */
final class FxKeyCodes extends ToolkitKeyCodes<FxKey> {

    /**
     * Created eagerly, so the whole table is built when the class initializes.
     */
    private static final FxKeyCodes INSTANCE = new FxKeyCodes();

    private FxKeyCodes() {
        super(keyCodes());
    }

    static FxKeyCodes instance() {
        return INSTANCE;
    }

    private static Map<FxKey, KeyCode> keyCodes() {
        Map<FxKey, KeyCode> map = new HashMap<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            // For example, 'Q' maps the JavaFX Q to KEY_CODE_Q.
            put(map, String.valueOf(letter), "KEY_CODE_" + letter);
        }
        for (int digit = 0; digit <= 9; digit++) {
            put(map, "DIGIT" + digit, "KEY_CODE_" + digit);
            // DIGIT5 on the top row maps to KEY_CODE_5 and NUMPAD5 to KEY_CODE_NUMPAD5, which
            // keeps the two sets of digits apart.
            put(map, "NUMPAD" + digit, "KEY_CODE_NUMPAD" + digit);
        }
        for (int number = 1; number <= 24; number++) {
            put(map, "F" + number, "KEY_CODE_F" + number);
        }
        // Keys of the same name on both sides.
        String[] names = {"TAB", "CANCEL", "CLEAR", "SHIFT", "CONTROL", "PAUSE", "ESCAPE",
                "SPACE", "END", "HOME", "LEFT", "UP", "RIGHT", "DOWN", "INSERT", "DELETE", "HELP",
                "MULTIPLY", "ADD", "SEPARATOR", "SUBTRACT", "DECIMAL", "DIVIDE", "CONVERT",
                "NONCONVERT", "ACCEPT", "MODECHANGE", "KANA", "KANJI", "PLAY"};
        for (String name : names) {
            put(map, name, "KEY_CODE_" + name);
        }
        // Each pair holds the JavaFX name and then the engine suffix. Several JavaFX keys can
        // share one target: WINDOWS and META both map to KEY_CODE_LWIN, and the keypad arrows map
        // to the plain arrows.
        String[][] pairs = {
                {"ENTER", "RETURN"}, {"BACK_SPACE", "BACK"}, {"ALT", "MENU"},
                {"CAPS", "CAPITAL"}, {"PAGE_UP", "PRIOR"}, {"PAGE_DOWN", "NEXT"},
                {"PRINTSCREEN", "SNAPSHOT"}, {"NUM_LOCK", "NUMLOCK"}, {"SCROLL_LOCK", "SCROLL"},
                {"WINDOWS", "LWIN"}, {"META", "LWIN"}, {"COMMAND", "COMMAND"},
                {"CONTEXT_MENU", "APPS"}, {"SEMICOLON", "OEM_1"}, {"EQUALS", "OEM_PLUS"},
                {"PLUS", "OEM_PLUS"}, {"COMMA", "OEM_COMMA"}, {"MINUS", "OEM_MINUS"},
                {"PERIOD", "OEM_PERIOD"}, {"SLASH", "OEM_2"}, {"BACK_QUOTE", "OEM_3"},
                {"OPEN_BRACKET", "OEM_4"}, {"BACK_SLASH", "OEM_5"}, {"CLOSE_BRACKET", "OEM_6"},
                {"QUOTE", "OEM_7"}, {"KP_LEFT", "LEFT"}, {"KP_UP", "UP"},
                {"KP_RIGHT", "RIGHT"}, {"KP_DOWN", "DOWN"}, {"ALT_GRAPH", "RMENU"},
                {"VOLUME_UP", "VOLUME_UP"}, {"VOLUME_DOWN", "VOLUME_DOWN"},
                {"MUTE", "VOLUME_MUTE"}, {"TRACK_NEXT", "MEDIA_NEXT_TRACK"},
                {"TRACK_PREV", "MEDIA_PREV_TRACK"}, {"STOP", "MEDIA_STOP"}};
        for (String[] pair : pairs) {
            put(map, pair[0], "KEY_CODE_" + pair[1]);
        }
        return map;
    }

    /**
     * The JavaFX name goes through Enum.valueOf, which throws IllegalArgumentException for an
     * unknown name; the engine name goes through the descriptor lookup.
     */
    private static void put(Map<FxKey, KeyCode> map, String fxName, String name) {
        // Looked up by the descriptor, which also knows the aliases, such as KEY_CODE_APPS.
        map.put(FxKey.of(javafx.scene.input.KeyCode.valueOf(fxName)),
                KeyCode.valueOf(KeyCode.getDescriptor().findValueByName(name)));
    }
}
