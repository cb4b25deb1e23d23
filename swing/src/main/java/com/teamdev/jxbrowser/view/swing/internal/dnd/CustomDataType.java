/*
 * Copies Chromium custom drop data from an incoming drag into a DropData builder; it advertises no
 * flavors and adds no metadata. On macOS the bytes come straight from the pasteboard through
 * MacPasteboard and are deserialized into ExportableCustomData. On other platforms they are read
 * from the Transferable under the custom data flavor that ChromiumCompatibility registers.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.internal.MacPasteboard;
import com.teamdev.jxbrowser.os.Environment;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Custom data drag&drop support for Chromium data types.
 */
final class CustomDataType extends DataType {

    @Override
    protected List<RichDataFlavor<?>> supportedFlavors() {
        return Collections.emptyList();
    }

    @Override
    public void fillDropData(Transferable transferable, DropData.Builder dropData) {
        try {
            if (Environment.isMac()) {
                byte[] dataInPasteboard = MacPasteboard.instance().readCustomData();
                ExportableCustomData data = ExportableCustomData.deserialize(dataInPasteboard);
                // deserialize yields null for missing or empty pasteboard bytes. In that case, or
                // when the wrapped array is empty, the builder's custom data stays unset.
                if (data != null && data.isNotEmpty()) {
                    dropData.setCustomData(customData(data.bytesString()));
                }
            } else {
                // Unlike the macOS branch, this branch still sets an empty wrapped array.
                if (transferable.isDataFlavorSupported(ChromiumCompatibility.CUSTOM_DATA_FLAVOR)) {
                    ExportableCustomData data = (ExportableCustomData)
                            transferable.getTransferData(ChromiumCompatibility.CUSTOM_DATA_FLAVOR);
                    dropData.setCustomData(customData(data.bytesString()));
                }
            }
        } catch (UnsupportedFlavorException | IOException e) {
            // Read failures are rethrown unchecked, so they propagate out of fillDropData to its
            // caller.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void fillMetadata(DropMetadata.Builder metadata) {
        // There is no metadata for custom data.
    }

    private DropData.CustomData customData(ByteString data) {
        return DropData.CustomData.newBuilder()
                                  .setAsBytes(data)
                                  .build();
    }
}
