/*
 * Registers the custom data flavor in the default system flavor map against the native format name
 * chosen for the current platform. This lets AWT drag and drop turn ExportableCustomData into that
 * native format and back.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.view.internal.CustomDropDataFormat;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.SystemFlavorMap;

/**
 * Utility class for compatibility with Chromium data flavors.
 */
final class ChromiumCompatibility {

    /**
     * This {@link DataFlavor} allows to work with {@code DropData.CustomData#getAsBytes()}.
     */
    static final DataFlavor CUSTOM_DATA_FLAVOR =
            new DataFlavor(ExportableCustomData.class, "Chromium Custom Drop Data");

    private ChromiumCompatibility() {
    }

    static void configureFlavorMap() {
        SystemFlavorMap flavorMap = (SystemFlavorMap) SystemFlavorMap.getDefaultFlavorMap();
        CustomDropDataFormat customFormat = CustomDropDataFormat.forCurrentPlatform();
        // Both directions are set because native-to-flavor and flavor-to-native lookups are kept
        // separately. Each call replaces the existing mappings for its key.
        flavorMap.setFlavorsForNative(customFormat.value(), new DataFlavor[]{CUSTOM_DATA_FLAVOR});
        flavorMap.setNativesForFlavor(CUSTOM_DATA_FLAVOR, new String[]{customFormat.value()});
    }
}
