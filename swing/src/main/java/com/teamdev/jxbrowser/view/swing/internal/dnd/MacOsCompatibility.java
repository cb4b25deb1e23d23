package com.teamdev.jxbrowser.view.swing.internal.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;
import java.nio.charset.StandardCharsets;

/**
 * The URL of a drag as the pasteboard of macOS holds it.
 */
final class MacOsCompatibility {

    /**
     * The pasteboard's URL type, which AWT does not map by itself.
     */
    private static final String URL_TYPE = "public.url";

    /**
     * Bound to the pasteboard's URL type, so a drag out of the view offers its URL to the apps of
     * macOS.
     */
    static final DataFlavor SERIALIZED_URL_FLAVOR =
            new DataFlavor("application/x-mac-url; class=\"[B\"", "URL");

    static {
        SystemFlavorMap flavorMap = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
        flavorMap.addUnencodedNativeForFlavor(SERIALIZED_URL_FLAVOR, URL_TYPE);
        flavorMap.addFlavorForUnencodedNative(URL_TYPE, SERIALIZED_URL_FLAVOR);
    }

    private MacOsCompatibility() {
    }

    /**
     * Returns the URL as the pasteboard's URL type holds it: its UTF-8 bytes.
     */
    static byte[] serializeUrlForPasteboard(String url) {
        return url.getBytes(StandardCharsets.UTF_8);
    }
}
