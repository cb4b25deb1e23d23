/*
 * Provides the parsed protobuf descriptor for a scroll-type enum, created in the static block on
 * first use of the class. The raw descriptor is linked to OptionsProto's descriptor. Its options
 * are then read again with an extension registry so the C#-specific option resolves, and
 * getDescriptor just returns the result.
 */
package com.teamdev.jxbrowser.ui;

public final class ScrollTypeProto {
  private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n(teamdev/browsercore/ui/scroll_type.proto\u0012\u0016teamdev.bro"
          + "wsercore.ui\u001a!teamdev/browsercore/options.proto*L\n\nScro"
          + "llType\022\033\n\027SCROLL_TYPE_UNSPECIFIED\020\000\022\017\n\013UNIT"
          + "_SCROLL\020\001\022\020\n\014BLOCK_SCROLL\020\002B`\n\030com.teamdev"
          + ".jxbrowser.uiB\017ScrollTypeProtoP\001\252\002\035DotNet"
          + "Browser.Ui.Internal.Rpc\232\341\032\017ScrollTypeProt"
          + "ob\006proto3"
    };
    // Throws if the bytes are malformed or the dependency list does not match the imports, which
    // makes class initialization fail.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry = com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry
        .newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    // Updates the same descriptor object in place rather than creating a new one.
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }

  private ScrollTypeProto() {}

  /**
   * Registers nothing; the other overload delegates to this Lite variant.
   */
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }

  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
}
