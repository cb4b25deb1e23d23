/*
 * Holds the protobuf file descriptor for one preferred color scheme enum definition. The
 * descriptor is built once, from escaped descriptor bytes, when the class is first initialized.
 * The static block links it to the options descriptor it imports, then re-reads its options
 * through a registry that holds the C# outer class name extension so that custom option is
 * resolved. Callers read the result through getDescriptor.
 */
package com.teamdev.jxbrowser.browser;

public final class PreferredColorSchemeProto {
    private PreferredColorSchemeProto() {}

    /**
     * Adds nothing, because no extensions are registered here, so any registry passed in is left
     * unchanged, and the empty body never dereferences a null argument.
     */
    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
        // The cast selects the Lite overload. ExtensionRegistry extends ExtensionRegistryLite, so
        // without the cast this same method would be chosen again and would recurse until the
        // stack overflows.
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
            "\n8teamdev/browsercore/browser/preferred_color_scheme.proto" +
            "\022\033teamdev.browsercore.browser\032!teamdev/brow" +
            "sercore/options.proto*S\n\024PreferredColorSc" +
            "heme\022&\n\"PREFERRED_COLOR_SCHEME_UNSPECIFIE" +
            "D\020\000\022\010\n\004DARK\020\001\022\t\n\005LIGHT\020\002B~\n\035com.teamdev.jxb" +
            "rowser.browserB\031PreferredColorSchemeProt" +
            "oP\001\252\002\"DotNetBrowser.Browser.Internal.Rpc" +
            "\232\341\032\031PreferredColorSchemeProtob\006proto3"
        };
        descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
            });
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry extensionRegistry =
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
        extensionRegistry.add(
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
        com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(
                  descriptor, extensionRegistry);
        com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    }
}
