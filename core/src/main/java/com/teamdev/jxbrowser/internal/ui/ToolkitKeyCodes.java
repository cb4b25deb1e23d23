package com.teamdev.jxbrowser.internal.ui;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

import com.teamdev.jxbrowser.deps.com.google.common.collect.ImmutableMap;
import com.teamdev.jxbrowser.ui.KeyCode;

import java.util.Map;

/**
 * Maps the keys of a UI toolkit to the engine's key codes.
 *
 * @param <K> the toolkit's key
 */
public abstract class ToolkitKeyCodes<K> {

    private final Map<K, KeyCode> keyCodes;

    protected ToolkitKeyCodes(Map<K, KeyCode> keyCodes) {
        this.keyCodes = ImmutableMap.copyOf(keyCodes);
    }

    /**
     * Returns the engine's code of the key, or {@link KeyCode#KEY_CODE_UNSPECIFIED} for a key it
     * has no code for.
     */
    public KeyCode toKeyCode(K key) {
        return keyCodes.getOrDefault(checkNotNull(key), KeyCode.KEY_CODE_UNSPECIFIED);
    }
}
