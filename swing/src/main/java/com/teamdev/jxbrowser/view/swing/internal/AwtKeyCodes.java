/*
 * Builds a table from AWT virtual key codes to the engine's KeyCode values and passes it to
 * ToolkitKeyCodes; InputForwarder reads it through the shared instance(). Keys numbered alike on
 * both sides are copied as they are. Unbroken runs are mapped by offset, and the rest are listed
 * one by one.
 */
package com.teamdev.jxbrowser.view.swing.internal;

import static java.awt.event.KeyEvent.*;

import com.teamdev.jxbrowser.internal.ui.ToolkitKeyCodes;
import com.teamdev.jxbrowser.ui.KeyCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the virtual keys of AWT to the engine's key codes.
 */
final class AwtKeyCodes extends ToolkitKeyCodes<Integer> {

    /**
     * The keys whose AWT code is the engine's one.
     */
    private static final int[] SAME_CODES = {
            VK_BACK_SPACE, VK_TAB, VK_CLEAR, VK_SHIFT, VK_CONTROL, VK_ALT, VK_PAUSE,
            VK_CAPS_LOCK, VK_ESCAPE, VK_NUM_LOCK, VK_SCROLL_LOCK, VK_META
    };

    /**
     * Created when the class loads, so the table is built once and shared by every caller of
     * instance().
     */
    private static final AwtKeyCodes INSTANCE = new AwtKeyCodes();

    private AwtKeyCodes() {
        super(keyCodes());
    }

    static AwtKeyCodes instance() {
        return INSTANCE;
    }

    private static Map<Integer, KeyCode> keyCodes() {
        Map<Integer, KeyCode> codes = new HashMap<>();
        for (int code : SAME_CODES) {
            // The AWT number itself is given to forNumber, which is correct only for the keys
            // listed in SAME_CODES.
            codes.put(code, KeyCode.forNumber(code));
        }
        // Space to Down, the digits, the letters, the numeric pad and F1 to F12.
        putRange(codes, VK_SPACE, VK_DOWN, KeyCode.KEY_CODE_SPACE);
        putRange(codes, VK_0, VK_9, KeyCode.KEY_CODE_0);
        putRange(codes, VK_A, VK_Z, KeyCode.KEY_CODE_A);
        // Covers the ten numpad digits and the operator keys that follow them in AWT order. Each
        // key keeps its offset from KEY_CODE_NUMPAD0.
        putRange(codes, VK_NUMPAD0, VK_DIVIDE, KeyCode.KEY_CODE_NUMPAD0);
        putRange(codes, VK_F1, VK_F12, KeyCode.KEY_CODE_F1);
        // F13 to F24 get a run of their own because AWT numbers them apart from F1 to F12.
        putRange(codes, VK_F13, VK_F24, KeyCode.KEY_CODE_F13);
        codes.put(VK_ENTER, KeyCode.KEY_CODE_RETURN);
        codes.put(VK_INSERT, KeyCode.KEY_CODE_INSERT);
        codes.put(VK_DELETE, KeyCode.KEY_CODE_DELETE);
        codes.put(VK_PRINTSCREEN, KeyCode.KEY_CODE_SNAPSHOT);
        codes.put(VK_WINDOWS, KeyCode.KEY_CODE_LWIN);
        codes.put(VK_CONTEXT_MENU, KeyCode.KEY_CODE_APPS);
        codes.put(VK_SEMICOLON, KeyCode.KEY_CODE_OEM_1);
        codes.put(VK_EQUALS, KeyCode.KEY_CODE_OEM_PLUS);
        codes.put(VK_COMMA, KeyCode.KEY_CODE_OEM_COMMA);
        codes.put(VK_MINUS, KeyCode.KEY_CODE_OEM_MINUS);
        codes.put(VK_PERIOD, KeyCode.KEY_CODE_OEM_PERIOD);
        codes.put(VK_SLASH, KeyCode.KEY_CODE_OEM_2);
        codes.put(VK_BACK_QUOTE, KeyCode.KEY_CODE_OEM_3);
        codes.put(VK_OPEN_BRACKET, KeyCode.KEY_CODE_OEM_4);
        codes.put(VK_BACK_SLASH, KeyCode.KEY_CODE_OEM_5);
        codes.put(VK_CLOSE_BRACKET, KeyCode.KEY_CODE_OEM_6);
        codes.put(VK_QUOTE, KeyCode.KEY_CODE_OEM_7);
        return codes;
    }

    private static void putRange(Map<Integer, KeyCode> codes, int first, int last, KeyCode code) {
        for (int key = first; key <= last; key++) {
            // Both ends are included, and each key goes to the code at the same distance from the
            // run's start. VK_C is two past VK_A, so it gets KEY_CODE_A's number plus 2.
            codes.put(key, KeyCode.forNumber(code.getNumber() + key - first));
        }
    }
}
