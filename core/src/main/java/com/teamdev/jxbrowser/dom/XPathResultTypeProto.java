/*
 * Builds one protobuf file descriptor from the serialized bytes in the static block when the class
 * is loaded, and exposes it through getDescriptor. The descriptor imports the options descriptor.
 * After it is built, its options are read again with a registry that holds a custom options
 * extension, so that option becomes a typed value.
 */
package com.teamdev.jxbrowser.dom;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;

public final class XPathResultTypeProto {
    /**
     * Only the static initializer assigns this and it is only read afterwards, so it is non-null
     * once the class is loaded.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        java.lang.String[] descriptorData = {
                "\n/teamdev/browsercore/dom/xpath_result_" +
                        "type.proto\022\027teamdev.browsercore.dom\032!team" +
                        "dev/browsercore/options.proto*\202\002\n\017XPathRe" +
                        "sultType\022!\n\035XPATH_RESULT_TYPE_UNSPECIFIED" +
                        "\020\000\022\007\n\003ANY\020\001\022\n\n\006NUMBER\020\002\022\n\n\006STRING\020\003\022\013\n\007B" +
                        "OOLEAN\020\004\022\033\n\027UNORDERED_NODE_ITERATOR\020\005\022\031" +
                        "\n\025ORDERED_NODE_ITERATOR\020\006\022\033\n\027UNORDERED_N" +
                        "ODE_SNAPSHOT\020\007\022\031\n\025ORDERED_NODE_SNAPSHOT" +
                        "\020\010\022\026\n\022ANY_UNORDERED_NODE\020\t\022\026\n\022FIRST_ORD" +
                        "ERED_NODE\020\n" +
                        "Bl\n\031com.teamdev.jxbrowser.domB\024XPathResultT" +
                        "ypeProtoP\001\252\002\036DotNetBrowser.Dom.Internal." +
                        "Rpc\232\341\032\024XPathResultTypeProtob\006proto3"
        };
        // Parses the bytes and resolves their import against the options descriptor passed in this
        // array.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                OptionsProto.getDescriptor(),
                        });
                // Reading the options again with this registry turns the custom option from
                // unknown bytes into a recognized extension value.
                ExtensionRegistry registry = ExtensionRegistry.newInstance();
                registry.add(OptionsProto.csharpOuterClassname);
        descriptor.internalUpdateFileDescriptor(descriptor, registry);
        // The result is discarded; the call only makes sure the options class has finished its own
        // static initialization.
        OptionsProto.getDescriptor();
    }
    private XPathResultTypeProto() {    }
    /**
     * The body is empty, so calling this leaves the given registry unchanged.
     */
    public static void registerAllExtensions(
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the lite overload; without it this call would resolve to this same
        // method and recurse without end.
        registerAllExtensions(
                (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
