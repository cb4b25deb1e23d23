/*
 * Builds a single protobuf file descriptor from the serialized bytes in the static block when the
 * class loads. It resolves the descriptor's import of the options descriptor, then reads the
 * options again with a registry holding a custom options extension. getDescriptor hands out that
 * one instance.
 */
package com.teamdev.jxbrowser.dom.event;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;

public final class EventPhaseProto {
    private static Descriptors.FileDescriptor descriptor;
    static {
        java.lang.String[] descriptorData = {
                "\n)teamdev/browsercore/dom/event_phase.pr" +
                        "oto\022\027teamdev.browsercore.dom\032!teamdev/bro" +
                        "wsercore/options.proto*a\n\nEventPhase\022\033\n\027E" +
                        "VENT_PHASE_UNSPECIFIED\020\000\022\023\n\017CAPTURING_PH" +
                        "ASE\020\001\022\r\n\tAT_TARGET\020\002\022\022\n\016BUBBLING_PHASE\020\003" +
                        "Bn\n\037com.teamdev.jxbrowser.dom.eventB\017Even" +
                        "tPhaseProtoP\001\252\002$DotNetBrowser.Dom.Event." +
                        "Internal.Rpc\232\341\032\017EventPhaseProtob\006proto3"
        };
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                OptionsProto.getDescriptor(),
                        });
                ExtensionRegistry registry = ExtensionRegistry.newInstance();
                registry.add(OptionsProto.csharpOuterClassname);
        // This must run after the build above, since it rewrites that descriptor's options using
        // the registry filled just before.
        descriptor.internalUpdateFileDescriptor(descriptor, registry);
        OptionsProto.getDescriptor();
    }
    private EventPhaseProto() {    }
    /**
     * The body is empty, so the registry passed in is left as it was.
     */
    public static void registerAllExtensions(
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
        // The cast picks the lite overload rather than this one, which would otherwise call itself
        // forever.
        registerAllExtensions(
                (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the instance built in the static block, so every call gets the same object.
        return descriptor;
    }
}
