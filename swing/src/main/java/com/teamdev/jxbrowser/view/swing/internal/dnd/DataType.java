package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.DropMetadata;
import com.teamdev.jxbrowser.deps.com.google.common.collect.ImmutableList;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

/**
 * A kind of data that a drop onto the view passes to the engine.
 */
abstract class DataType {

    /**
     * The text, URL, HTML and custom data of a drop.
     */
    static final List<DataType> ALL = ImmutableList.of(
            new TextType("text/plain", DropData.Builder::setText,
                         DataFlavor.stringFlavor),
            new TextType("text/uri-list", DropData.Builder::setUrl,
                         textFlavor("text/uri-list"), textFlavor("application/x-java-url")),
            new TextType("text/html", DropData.Builder::setHtml,
                         DataFlavor.fragmentHtmlFlavor, DataFlavor.allHtmlFlavor),
            new CustomDataType());

    /**
     * Returns the flavors of this type in the order of preference.
     */
    protected abstract List<RichDataFlavor<?>> supportedFlavors();

    public abstract void fillDropData(Transferable transferable, DropData.Builder dropData);

    /**
     * Tells the engine, before the drop, that the drag carries this type.
     */
    public abstract void fillMetadata(DropMetadata.Builder metadata);

    /**
     * Tells whether a drag of the flavors carries this type.
     */
    boolean isCarriedBy(List<DataFlavor> flavors) {
        return supportedFlavors().stream().anyMatch(flavor -> flavors.contains(flavor.flavor()));
    }

    private static DataFlavor textFlavor(String mimeType) {
        try {
            return new DataFlavor(mimeType + "; class=java.lang.String");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A type whose data is a string: the first of its flavors that a drop offers.
     */
    private static final class TextType extends DataType {

        private final String mimeType;
        private final BiConsumer<DropData.Builder, String> setter;
        private final List<RichDataFlavor<String>> flavors;

        private TextType(String mimeType, BiConsumer<DropData.Builder, String> setter,
                         DataFlavor... flavors) {
            this.mimeType = mimeType;
            this.setter = setter;
            this.flavors = Arrays.stream(flavors)
                                 .map(RichDataFlavor::text)
                                 .collect(ImmutableList.toImmutableList());
        }

        @Override
        protected List<RichDataFlavor<?>> supportedFlavors() {
            return ImmutableList.copyOf(flavors);
        }

        @Override
        public void fillDropData(Transferable transferable, DropData.Builder dropData) {
            flavors.stream()
                   .map(flavor -> flavor.read(transferable))
                   .filter(Optional::isPresent)
                   .map(Optional::get)
                   .findFirst()
                   .ifPresent(text -> setter.accept(dropData, text));
        }

        @Override
        public void fillMetadata(DropMetadata.Builder metadata) {
            metadata.addMimeTypes(mimeType);
        }
    }
}
