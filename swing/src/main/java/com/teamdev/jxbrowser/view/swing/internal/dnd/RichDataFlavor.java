package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.logging.Logger;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Optional;
import java.util.function.Function;

/**
 * A data flavor that reads its data as a value of the given type.
 *
 * @param <T> the type of the value
 */
final class RichDataFlavor<T> {

    private final DataFlavor flavor;
    private final Function<Object, T> reader;

    private RichDataFlavor(DataFlavor flavor, Function<Object, T> reader) {
        this.flavor = flavor;
        this.reader = reader;
    }

    /**
     * Returns a flavor whose data is a string.
     */
    static RichDataFlavor<String> text(DataFlavor flavor) {
        return new RichDataFlavor<>(flavor, String.class::cast);
    }

    DataFlavor flavor() {
        return flavor;
    }

    /**
     * Returns the data of this flavor, or nothing when the transferable does not offer it or
     * fails to give it.
     */
    Optional<T> read(Transferable transferable) {
        if (!transferable.isDataFlavorSupported(flavor)) {
            return Optional.empty();
        }
        try {
            return Optional.ofNullable(reader.apply(transferable.getTransferData(flavor)));
        } catch (UnsupportedFlavorException | IOException e) {
            Logger.warn("Failed to read the dropped data of {0}", e, flavor.getMimeType());
            return Optional.empty();
        }
    }
}
