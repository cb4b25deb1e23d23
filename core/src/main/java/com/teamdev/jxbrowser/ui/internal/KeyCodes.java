package com.teamdev.jxbrowser.ui.internal;

import com.teamdev.jxbrowser.ui.KeyCode;

/**
 * Facts about the engine's key codes.
 */
public final class KeyCodes {

    private KeyCodes() {
    }

    /**
     * Tells whether the key is a letter key, from A to Z.
     */
    public static boolean isAlphabetic(KeyCode keyCode) {
        int code = keyCode.getNumber();
        return code >= KeyCode.KEY_CODE_A.getNumber() && code <= KeyCode.KEY_CODE_Z.getNumber();
    }

    /**
     * Returns the lower case letter of a letter key, or 0 for any other key.
     */
    public static char toAlphabeticChar(KeyCode keyCode) {
        if (!isAlphabetic(keyCode)) {
            return 0;
        }
        return (char) ('a' + keyCode.getNumber() - KeyCode.KEY_CODE_A.getNumber());
    }
}
