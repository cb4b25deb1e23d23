/*
 * Holds the descriptor of a mouse-button enum proto, built from embedded bytes when the class is
 * first initialized and returned by getDescriptor. Building it needs OptionsProto's descriptor as
 * a dependency. A second pass over the options, with a registry holding csharpOuterClassname,
 * makes that custom option readable.
 */
package com.teamdev.jxbrowser.ui;

public final class MouseButtonProto {
  private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes, one per char; the points where the literals are split carry no
    // meaning.
    java.lang.String[] descriptorData = {
      "\n)teamdev/browsercore/ui/mouse_button.proto\u0012\u0016teamdev.br"
          + "owsercore.ui\u001a!teamdev/browsercore/options.proto*y\n\013Mous"
          + "eButton\022\034\n\030MOUSE_BUTTON_UNSPECIFIED\020\000\022\r\n\tN"
          + "O_BUTTON\020\001\022\013\n\007PRIMARY\020\002\022\n\n\006MIDDLE\020\003\022\r\n\tSE"
          + "CONDARY\020\004\022\010\n\004BACK\020\005\022\013\n\007FORWARD\020\006Bb\n\030com.te"
          + "amdev.jxbrowser.uiB\020MouseButtonProtoP\001\252\002" + "\035DotNetBrowser.Ui.Internal.Rpc\232\341\032\020MouseButt"
          + "onProtob\006proto3"
    };
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
              com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    // A fresh registry that holds only the one extension these options use.
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }

  /**
   * No instances can be made; every member is static.
   */
  private MouseButtonProto() {}

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Forwards to the Lite overload, which registers nothing, so calling either overload leaves the
   * registry unchanged.
   */
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * This is non-null after initialization; if the static block throws, the class fails to
   * initialize and this line is never reached.
   */
  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
}
