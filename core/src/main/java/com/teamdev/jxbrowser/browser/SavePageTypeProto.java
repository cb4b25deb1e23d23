/*
 * Supplies the protobuf descriptor for a save page type enum by parsing an embedded serialized
 * descriptor during static initialization. The build needs OptionsProto's descriptor first. Its
 * options are then reinterpreted with a registry that knows the C# outer class name extension.
 * getDescriptor only hands back the stored result.
 */
package com.teamdev.jxbrowser.browser;

public final class SavePageTypeProto {
    private SavePageTypeProto() {}

    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        getDescriptor() {
        return descriptor;
    }

    private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        descriptor;
    static {
        java.lang.String[] descriptorData = {
            "\n0teamdev/browsercore/browser/save_page_t" +
            "ype.proto\022\033teamdev.browsercore.browser\032!t" +
            "eamdev/browsercore/options.proto*[\n\014Save" +
            "PageType\022\036\n\032SAVE_PAGE_TYPE_UNSPECIFIED\020\000\022" +
            "\r\n\tONLY_HTML\020\001\022\021\n\rCOMPLETE_HTML\020\002\022\t\n\005MHTM" +
            "L\020\003Bn\n\035com.teamdev.jxbrowser.browserB\021Sa" +
            "vePageTypeProtoP\001\252\002\"DotNetBrowser.Browse" +
            "r.Internal.Rpc\232\341\032\021SavePageTypeProtob\006pro" +
            "to3"
        };
        // The dependency array passes the options file descriptor that this file imports. Calling
        // OptionsProto.getDescriptor here makes sure that class is initialized before parsing
        // starts.
        descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
            });
        // A fresh registry is filled with only the csharpOuterClassname extension, which is enough
        // to recognise that one custom file option.
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry extensionRegistry =
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
        extensionRegistry.add(
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
        // Re-parses the descriptor's options against the registry, so the custom option becomes a
        // typed extension value instead of an unknown field.
        com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(
                  descriptor, extensionRegistry);
        com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    }
}
