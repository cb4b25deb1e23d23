/*
 * Builds and exposes the protobuf descriptor for a WebRTC IP handling policy enum. Escaped
 * descriptor bytes are parsed in the static block against the options descriptor they import. The
 * options are then re-read with a registry holding the csharpOuterClassname extension. Both
 * registerAllExtensions overloads leave their registry untouched.
 */
package com.teamdev.jxbrowser.browser;

public final class WebRtcIpHandlingPolicyProto {
    private WebRtcIpHandlingPolicyProto() {}

    /**
     * Empty body, because this file contributes no extensions of its own to any registry.
     */
    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
        // The explicit cast to the Lite type avoids self-recursion, since the argument's static
        // type would otherwise resolve back to this overload.
        registerAllExtensions((com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        getDescriptor() {
        // Returns the instance assigned by the static block. That block completes before any
        // static method can run, so the value is set whenever this returns normally.
        return descriptor;
    }

    private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        descriptor;
    static {
        java.lang.String[] descriptorData = {
            "\n;teamdev/browsercore/browser/webrtc_ip_" +
            "handling_policy.proto\022\033teamdev.browsercor" +
            "e.browser\032!teamdev/browsercore/options.p" +
            "roto*\275\001\n\026WebRtcIpHandlingPolicy\022*\n&WEB_RT" +
            "C_IP_HANDLING_POLICY_UNSPECIFIED\020\000\022\013\n\007DEF" +
            "AULT\020\001\022\"\n\036DEFAULT_PUBLIC_INTERFACES_ONLY" +
            "\020\002\022)\n%DEFAULT_PUBLIC_AND_PRIVATE_INTERFAC" +
            "ES\020\003\022\033\n\027DISABLE_NON_PROXIED_UDP\020\004B\202\001\n\035com" +
            ".teamdev.jxbrowser.browserB\033WebRtcIpHand" +
            "lingPolicyProtoP\001\252\002\"DotNetBrowser.Browse" +
            "r.Internal.Rpc\232\341\032\033WebRtcIpHandlingPolicy" +
            "Protob\006proto3"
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
        // Calls OptionsProto.getDescriptor again and drops the result. The only effect is touching
        // that class, which the dependency array above has already initialized.
        com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    }
}
