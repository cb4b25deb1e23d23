/*
 * Holds each platform's format name for the engine's custom drag data and picks the name for the
 * running OS.
 */
package com.teamdev.jxbrowser.view.internal;

import com.teamdev.jxbrowser.os.Environment;

/**
 * The platform's name of the engine's custom drag data.
 */
public enum CustomDropDataFormat {

    WINDOWS("Chromium Web Custom MIME Data Format"),
    MAC("org.chromium.web-custom-data"),
    LINUX("chromium/x-web-custom-data");

    private final String value;

    CustomDropDataFormat(String value) {
        this.value = value;
    }

    public static CustomDropDataFormat forCurrentPlatform() {
        if (Environment.isWindows()) {
            return WINDOWS;
        }
        // Any OS that is neither Windows nor macOS gets the Linux name, so an unrecognised OS
        // falls back to LINUX rather than failing.
        return Environment.isMac() ? MAC : LINUX;
    }

    public String value() {
        return value;
    }
}
