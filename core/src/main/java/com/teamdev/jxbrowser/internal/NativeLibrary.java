package com.teamdev.jxbrowser.internal;

import com.teamdev.jxbrowser.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * The library of the platform code that the toolkit helpers call.
 */
public final class NativeLibrary {

    private static final String NAME = "browserview";
    private static boolean loaded;

    private NativeLibrary() {
    }

    /**
     * Loads the library unless it is loaded: the one built into this library's jar where there is
     * one for this platform, else the one on {@code java.library.path}.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        if (Environment.isLinux()) {
            // The library calls the AWT's native interface, which the JDK keeps apart.
            System.loadLibrary("jawt");
        }
        String fileName = System.mapLibraryName(NAME);
        try (InputStream library = NativeLibrary.class.getResourceAsStream("/native/" + fileName)) {
            if (library == null) {
                System.loadLibrary(NAME);
            } else {
                Path file = Files.createTempFile(NAME, fileName);
                file.toFile().deleteOnExit();
                Files.copy(library, file, StandardCopyOption.REPLACE_EXISTING);
                System.load(file.toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        loaded = true;
    }
}
