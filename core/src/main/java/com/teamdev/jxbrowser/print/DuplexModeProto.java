package com.teamdev.jxbrowser.print;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;

public final class DuplexModeProto {

    private static Descriptors.FileDescriptor descriptor;

    /**
     * Static initialisation block
     */
    static {
        String[] descriptorData = {
                "\n+teamdev/browsercore/print/duplex_mode.proto\u0012\u0019teamdev.browsercore.print\u001a!teamdev/browsercore/options.proto*U\n\n" +
                        "DuplexMode\u0012\u001B\n" +
                        "\u0017DUPLEX_MODE_UNSPECIFIED\u0010\u0000\u0012\u000B\n" +
                        "\u0007SIMPLEX\u0010\u0001\u0012\r\n" +
                        "\tLONG_EDGE\u0010\u0002\u0012\u000E\n\n" +
                        "SHORT_EDGE\u0010\u0003Bf\n" +
                        "\u001Bcom.teamdev.jxbrowser.printB\u000FDuplexModeProtoP\u0001\u00AA\u0002 DotNetBrowser.Print.Internal.Rpc\u009A\u00E1\u001A\u000FDuplexModeProtob\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        OptionsProto.getDescriptor()
                });
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(OptionsProto.csharpOuterClassname);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        OptionsProto.getDescriptor();
    }

    private DuplexModeProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

}
