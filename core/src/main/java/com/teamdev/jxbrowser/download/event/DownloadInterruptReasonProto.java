/*
 * Builds the protobuf file descriptor for the download interrupt reason schema once, when the
 * class loads, and hands it out through getDescriptor. The static initializer parses the embedded
 * serialized descriptor against the options dependency's descriptor. It then reparses it with an
 * extension registry so the custom option is read. Both registerAllExtensions overloads add
 * nothing to a registry.
 */
package com.teamdev.jxbrowser.download.event;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;

/**
 * Wraps the generated Java classes corresponding to the:
 * {@code teamdev/browsercore/download/download_interrupt_reason.proto} file.
 */
public final class DownloadInterruptReasonProto {

    /**
     * Assigned only in the static initializer, so every getDescriptor call returns the same
     * instance.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized descriptor bytes written as concatenated literals; the builder takes an array
        // of string pieces and joins them.
        final String[] descriptorData = {
                "\n<teamdev/browsercore/download/download_interrupt_reason.proto\022\034teamdev.b" +
                        "rowsercore.download\032!teamdev/browsercore/options.proto*\321\005\n" +
                        "\027DownloadInterruptReason\022)\n%DOWNLOAD_INTERRUPT_REASON_UNSPECIFIED\020" +
                        "\000\022\013\n\007UNKNOWN\020\001\022\017\n\013FILE_FAILED\020\002\022\026\n\022FILE_ACCESS" +
                        "_DENIED\020\003\022\021\n\rFILE_NO_SPACE\020\004\022\026\n\022FILE_NAME_TO" +
                        "O_LONG\020\005\022\022\n\016FILE_TOO_LARGE\020\006\022\027\n\023FILE_VIRUS_" +
                        "INFECTED\020\007\022\030\n\024FILE_TRANSIENT_ERROR\020\n\022\020\n\014FILE" +
                        "_BLOCKED\020\013\022\036\n\032FILE_SECURITY_CHECK_FAILED\020\f\022\022\n\016F" +
                        "ILE_TOO_SHORT\020\r\022\026\n\022FILE_HASH_MISMATCH\020\016\022\027\n\023F" +
                        "ILE_SAME_AS_SOURCE\020\017\022\022\n\016NETWORK_FAILED\020\024\022\023\n\017N" +
                        "ETWORK_TIMEOUT\020\025\022\030\n\024NETWORK_DISCONNECTED\020\026\022\027" +
                        "\n\023NETWORK_SERVER_DOWN\020\027\022\033\n\027NETWORK_INVALID_R" +
                        "EQUEST\020\030\022\021\n\rSERVER_FAILED\020\036\022\023\n\017SERVER_NO_RA" +
                        "NGE\020\037\022\026\n\022SERVER_BAD_CONTENT\020!\022\027\n\023SERVER_UNA" +
                        "UTHORIZED\020\"\022\027\n\023SERVER_CERT_PROBLEM\020#\022\024\n\020SER" +
                        "VER_FORBIDDEN\020$\022\026\n\022SERVER_UNREACHABLE\020%\022\"\n" +
                        "\036SERVER_CONTENT_LENGTH_MISMATCH\020&\022\021\n\rUSER_C" +
                        "ANCELED\020(\022\021\n\rUSER_SHUTDOWN\020)\022\t\n\005CRASH\0202B\222\001\n$" +
                        "com.teamdev.jxbrowser.download.eventB\034Do" +
                        "wnloadInterruptReasonProtoP\001\252\002)DotNetBro" +
                        "wser.Download.Event.Internal.Rpc\232\341\032\034Downl" +
                        "oadInterruptReasonProtob\006proto3"
        };
        // Dependencies are passed in the order the schema imports them, here only the options
        // file; calling its getDescriptor builds that descriptor first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        OptionsProto.getDescriptor(),
                });
        // After the first parse, custom options are kept only as unknown fields; registering
        // csharpOuterClassname and updating the descriptor reparses them so that extension is read
        // as a typed value.
        final ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(OptionsProto.csharpOuterClassname);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        OptionsProto.getDescriptor();
    }

    /**
     * Private constructor so the holder is never instantiated; all members are static.
     */
    private DownloadInterruptReasonProto() {
    }

    /**
     * Adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
        // ExtensionRegistry extends the lite type, so the cast picks the other overload instead of
        // recursing into this one.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Never null once the class has loaded, because a failure while building the descriptor
        // fails class initialization.
        return descriptor;
    }

}
