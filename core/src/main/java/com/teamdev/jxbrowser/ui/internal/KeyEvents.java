package com.teamdev.jxbrowser.ui.internal;

import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.KeyModifiers;

/**
 * Facts about the keyboard events of the toolkits.
 */
public final class KeyEvents {

    private KeyEvents() {
    }

    /**
     * Tells whether the key with the modifiers is an access key of macOS: a letter pressed with
     * Control and Option, which types no character of its own.
     */
    public static boolean isMacAccessKey(KeyCode keyCode, KeyModifiers modifiers) {
        com.teamdev.jxbrowser.ui.internal.rpc.KeyModifiers keys =
                (com.teamdev.jxbrowser.ui.internal.rpc.KeyModifiers) modifiers;
        return keys.getControlDown() && keys.getAltDown() && KeyCodes.isAlphabetic(keyCode);
    }
}
