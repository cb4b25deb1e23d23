/*
 * Turns a browser DropData into an AWT Transferable by storing each non-empty field under one or
 * more data flavors in a map. newInstance fills the map once through setData, and the flavor
 * queries and getTransferData all read that map. The URL is offered under URL, text and string
 * flavors plus platform-specific ones. HTML goes under the fragment HTML flavor, and custom data
 * is wrapped in ExportableCustomData.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.os.Environment;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.HashMap;
import java.util.Map;

/**
 * Transferable implementation for browser.
 */
final class BrowserTransferable implements Transferable {

    private static final DataFlavor HTML_FLAVOR = DataFlavor.fragmentHtmlFlavor;
    private static final DataFlavor JAVA_STRING_FLAVOR = DataFlavor.stringFlavor;
    private static final DataFlavor X_MOZ_URL_FLAVOR =
            new DataFlavor("text/x-moz-url", "URL");
    private static final DataFlavor JAVA_URL_FLAVOR =
            stringFlavor("application/x-java-url", "URL");
    private static final DataFlavor URI_LIST_FLAVOR =
            stringFlavor("text/uri-list", "URI list");
    private static final DataFlavor PLAIN_TEXT_FLAVOR =
            stringFlavor("text/plain", "Plain text");

    private final Map<DataFlavor, Object> data;

    private BrowserTransferable() {
        this.data = new HashMap<>();
    }

    static BrowserTransferable newInstance(DropData dropData) {
        BrowserTransferable transferable = new BrowserTransferable();
        transferable.setData(dropData);
        return transferable;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return data.keySet().toArray(new DataFlavor[0]);
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return data.containsKey(flavor);
    }

    private void setData(DropData dropData) {
        String url = dropData.getUrl();
        String text = dropData.getText();
        String html = dropData.getHtml();
        String htmlBaseUrl = dropData.getHtmlBaseUrl();

        if (!url.isEmpty()) {
            addData(JAVA_URL_FLAVOR, url);
            addData(PLAIN_TEXT_FLAVOR, url);
            addData(JAVA_STRING_FLAVOR, url);
            if (Environment.isLinux()) {
                addData(X_MOZ_URL_FLAVOR, url);
            }
            // macOS gets the URL in the serialized pasteboard form. Every other platform gets it
            // as a URI list, and Linux also gets it as text/x-moz-url.
            if (Environment.isMac()) {
                addData(MacOsCompatibility.SERIALIZED_URL_FLAVOR,
                        MacOsCompatibility.serializeUrlForPasteboard(url));
            } else {
                addData(URI_LIST_FLAVOR, url);
            }
        }
        // A base URL alone is enough to add the HTML flavor, so when html is empty the stored
        // value is an empty string.
        if (!htmlBaseUrl.isEmpty() || !html.isEmpty()) {
            addData(HTML_FLAVOR, html);
        }
        if (!text.isEmpty()) {
            addData(PLAIN_TEXT_FLAVOR, text);
            addData(JAVA_STRING_FLAVOR, text);
        }

        ByteString customData = dropData.getCustomData().getAsBytes();
        // The bytes are copied into a Serializable wrapper so they can be carried under the custom
        // data flavor.
        if (!customData.isEmpty()) {
            addData(ChromiumCompatibility.CUSTOM_DATA_FLAVOR,
                    new ExportableCustomData(customData.toByteArray()));
        }
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Flavors that setData did not add are refused with the exception the Transferable
        // contract requires, rather than returning null.
        if (!data.containsKey(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return data.get(flavor);
    }

    private void addData(DataFlavor flavor, Object transferData) {
        data.put(flavor, transferData);
    }

    /**
     * Builds a flavor whose representation class is String. If the constructor throws, a warning
     * is logged and null is returned instead of failing class initialization.
     */
    private static DataFlavor stringFlavor(String mimeType, String name) {
        try {
            return new DataFlavor(mimeType + "; class=java.lang.String; charset=Unicode", name);
        } catch (Exception e) {
            Logger.warn("Failed to create a data flavor for the type: {0}", e, mimeType);
        }
        return null;
    }
}
