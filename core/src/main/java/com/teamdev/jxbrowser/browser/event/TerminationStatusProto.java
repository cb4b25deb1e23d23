/*
 * Provides the protobuf descriptor for a render process termination status enum, created once
 * during class initialization. The static block parses an escaped serialized descriptor with the
 * options file descriptor as its import. It then updates the options using a registry holding the
 * csharpOuterClassname extension, so that custom option is read as a known extension.
 * getDescriptor returns that single shared instance.
 */
package com.teamdev.jxbrowser.browser.event;

public final class TerminationStatusProto {
    /**
     * All members are static, so this class is never instantiated.
     */
    private TerminationStatusProto() {}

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
        // The split literals join into a single array element holding the whole serialized
        // descriptor, and they must stay byte-for-byte intact for parsing to succeed.
        java.lang.String[] descriptorData = {
            "\n4teamdev/browsercore/browser/termination" +
            "_status.proto\022\033teamdev.browsercore.browse" +
            "r\032!teamdev/browsercore/options.proto*\305\001\n\021" +
            "TerminationStatus\022\"\n\036TERMINATION_STATUS_U" +
            "NSPECIFIED\020\000\022\026\n\022NORMAL_TERMINATION\020\001\022\030\n\024A" +
            "BNORMAL_TERMINATION\020\002\022\026\n\022PROCESS_WAS_KIL" +
            "LED\020\003\022\023\n\017PROCESS_CRASHED\020\004\022\021\n\rSTILL_RUNN" +
            "ING\020\005\022\021\n\rLAUNCH_FAILED\020\006\022\007\n\003OOM\020\007B\204\001\n#com" +
            ".teamdev.jxbrowser.browser.eventB\026Termin" +
            "ationStatusProtoP\001\252\002(DotNetBrowser.Brows" +
            "er.Event.Internal.Rpc\232\341\032\026TerminationStat" +
            "usProtob\006proto3"
        };
        // Parsing resolves this file's import through the array, which holds one entry, the
        // options descriptor.
        descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
            });
        // The registry carries only the C# outer class name extension, which is the custom option
        // that internalUpdateFileDescriptor needs to resolve in this descriptor's options.
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry extensionRegistry =
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
        extensionRegistry.add(
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
        com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
            .internalUpdateFileDescriptor(
                  descriptor, extensionRegistry);
        // Repeats the dependency's getDescriptor call and ignores the return value.
        com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    }
}
