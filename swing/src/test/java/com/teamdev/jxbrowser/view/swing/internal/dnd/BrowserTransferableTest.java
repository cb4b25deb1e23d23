/*
 * Tests that BrowserTransferable offers only the flavors whose data the DropData holds, and that
 * ExportableCustomData survives standard Java serialization. The same deserializer rejects any
 * other serialized object.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The data a drag out of the view offers, and the custom data it takes back.
 */
class BrowserTransferableTest {

    @Test
    void offersTextOverUrlAndOnlyDataThatIsThere() throws Exception {
        // URL and text are set, but there is no HTML and the custom data bytes are empty.
        Transferable transferable = BrowserTransferable.newInstance(DropData.newBuilder()
                .setUrl("https://example.com/")
                .setText("Example")
                .setCustomData(DropData.CustomData.newBuilder().setAsBytes(ByteString.EMPTY))
                .build());

        // With both URL and text present, the string flavor gives the text.
        assertEquals("Example", transferable.getTransferData(DataFlavor.stringFlavor));
        assertFalse(transferable.isDataFlavorSupported(DataFlavor.fragmentHtmlFlavor));
        // Empty custom data bytes mean no custom flavor is offered.
        assertFalse(transferable.isDataFlavorSupported(ChromiumCompatibility.CUSTOM_DATA_FLAVOR));
        assertThrows(UnsupportedFlavorException.class,
                     () -> transferable.getTransferData(DataFlavor.imageFlavor));
    }

    @Test
    void customDataComesBackOnlyAsItself() throws Exception {
        ExportableCustomData data = new ExportableCustomData(new byte[]{1, 2});

        // A round trip through serialize and deserialize keeps the bytes 1 and 2.
        assertArrayEquals(new byte[]{1, 2},
                          ExportableCustomData.deserialize(serialize(data)).bytesString()
                                              .toByteArray());
        // A serialized ArrayList is not the expected type, so deserialize throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                     () -> ExportableCustomData.deserialize(serialize(new ArrayList<>())));
    }

    private static byte[] serialize(Object object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes it before toByteArray reads the bytes.
        try (ObjectOutputStream stream = new ObjectOutputStream(bytes)) {
            stream.writeObject(object);
        }
        return bytes.toByteArray();
    }
}
