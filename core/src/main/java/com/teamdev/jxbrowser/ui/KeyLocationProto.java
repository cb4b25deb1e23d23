/*
 * Builds the protobuf file descriptor for a key-location enum once, when the class is first
 * initialized, and returns it from getDescriptor. The static block parses the embedded serialized
 * descriptor against the options descriptor it imports. It then parses the options a second time
 * with a registry, so the custom C# outer-class option is read as a known extension.
 */
package com.teamdev.jxbrowser.ui;

public final class KeyLocationProto {
  private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Each char holds one byte of a serialized FileDescriptorProto, and the length prefixes inside
    // it must be exact, so editing by hand breaks parsing.
    java.lang.String[] descriptorData = {
      "\n)teamdev/browsercore/ui/key_location.proto\u0012\u0016teamdev.bro"
          + "wsercore.ui\u001a!teamdev/browsercore/options.proto*b\n\013Key"
          + "Location\022\034\n\030KEY_LOCATION_UNSPECIFIED\020\000\022\014\n\010ST"
          + "ANDARD\020\001\022\022\n\016NUMERIC_KEYPAD\020\002\022\010\n\004LEFT\020\003\022\t\n"
          + "\005RIGHT\020\004Bb\n\030com.teamdev.jxbrowser.uiB\020KeyLo"
          + "cationProtoP\001\252\002\035DotNetBrowser.Ui.Interna"
          + "l.Rpc\232\341\032\020KeyLocationProtob\006proto3"
    };
    // Imports are resolved against this array, so OptionsProto's descriptor has to be built here
    // first.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry = com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry
        .newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    // Without this registry pass, the custom option stays an unknown field in the descriptor's
    // options.
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }

  private KeyLocationProto() {}

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it, this method would call itself forever.
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
}
