/*
 * Holds Chromium custom drop bytes in a Serializable object, so they can pass through AWT data
 * transfer and be read back from the macOS pasteboard. deserialize rebuilds an instance with Java
 * serialization, while letting the stream resolve only this class and byte arrays.
 */
package com.teamdev.jxbrowser.view.swing.internal.dnd;

import com.teamdev.jxbrowser.deps.com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Wrapping class for exporting {@code DropData.CustomData}.
 */
final class ExportableCustomData implements Serializable {

    /**
     * The wrapped serialized bytes of custom data.
     */
    private byte[] bytes;

    static ExportableCustomData deserialize(byte[] serialized) {
        // Null or empty input means there is no custom data, and callers check the result for
        // null.
        if (serialized == null || serialized.length == 0) {
            return null;
        }
        try (ByteArrayInputStream byteStream = new ByteArrayInputStream(serialized)) {
            try (ObjectInputStream objectStream = new ObjectInputStream(byteStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Any other class name in the stream stops deserialization with
                    // InvalidClassException before that class is loaded. The catch below turns it
                    // into IllegalStateException.
                    if (!name.equals(ExportableCustomData.class.getName())
                            && !name.equals(byte[].class.getName())) {
                        throw new InvalidClassException(name, "Unexpected class in custom data");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces)
                        throws IOException {
                    // Dynamic proxy descriptors are always refused.
                    throw new InvalidClassException("Unexpected proxy class in custom data");
                }
            }) {
                return (ExportableCustomData) objectStream.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    ExportableCustomData(byte[] bytes) {
        this.bytes = bytes;
    }

    ByteString bytesString() {
        // copyFrom copies the array, so the ByteString stays unchanged if the array is modified
        // later.
        return ByteString.copyFrom(bytes);
    }

    boolean isNotEmpty() {
        return bytes.length > 0;
    }
}
