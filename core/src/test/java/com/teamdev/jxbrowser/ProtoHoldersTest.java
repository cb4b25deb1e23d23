/*
 * Checks the protobuf descriptor holder classes kept in the sources. holders walks src/main/java
 * for files ending in Proto.java and turns each path into a class name. The parameterized test
 * loads each class and calls its static getDescriptor. It checks that the file's C# outer class
 * option equals the class's simple name and that the file defines at least one message or enum. A
 * separate test pins ScrollType's numbering and the file it belongs to.
 */
package com.teamdev.jxbrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;
import com.teamdev.jxbrowser.ui.ScrollType;
import com.teamdev.jxbrowser.ui.ScrollTypeProto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.api.Test;

class ProtoHoldersTest {

    /**
     * The descriptor holders kept in the sources, rather than generated.
     */
    static List<String> holders() throws IOException {
        // A relative path, so the test has to run from the module directory.
        Path sources = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(sources)) {
            // For example, com/teamdev/jxbrowser/ui/ScrollTypeProto.java becomes
            // com.teamdev.jxbrowser.ui.ScrollTypeProto.
            return files.filter(file -> file.getFileName().toString().endsWith("Proto.java"))
                        .map(file -> sources.relativize(file).toString()
                                .replace(".java", "").replace('/', '.'))
                        .collect(Collectors.toList());
        }
    }

    @ParameterizedTest
    @MethodSource("holders")
    void holderLoadsItsDescriptor(String holder) throws Exception {
        // invoke(null) works because getDescriptor is static.
        FileDescriptor descriptor = (FileDescriptor) Class.forName(holder)
                .getMethod("getDescriptor").invoke(null);
        String simpleName = holder.substring(holder.lastIndexOf('.') + 1);

        assertEquals(simpleName,
                descriptor.getOptions().getExtension(OptionsProto.csharpOuterClassname));
        // Fails only when the file declares neither a message nor an enum.
        assertFalse(descriptor.getMessageTypes().isEmpty() && descriptor.getEnumTypes().isEmpty());
    }

    @Test
    void enumsAreNamedByTheirHolders() {
        assertEquals(1, ScrollType.UNIT_SCROLL.getNumber());
        // Equal descriptors show that ScrollType is the first enum declared in the ScrollTypeProto
        // file.
        assertEquals(ScrollTypeProto.getDescriptor().getEnumTypes().get(0),
                ScrollType.getDescriptor());
    }
}
