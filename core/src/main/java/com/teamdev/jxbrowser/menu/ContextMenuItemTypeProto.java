/*
 * Builds and caches the protobuf file descriptor for the menu package's item-type schema. The
 * static initializer parses serialized descriptor data that depends on the OptionsProto
 * descriptor, then reparses its options so a custom extension is recognized. getDescriptor returns
 * the cached result, and the extension hooks add nothing.
 */
package com.teamdev.jxbrowser.menu;

public final class ContextMenuItemTypeProto {
  private ContextMenuItemTypeProto() {}
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the Lite overload; an uncast call would resolve back to this method and
    // recurse without end.
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
    descriptor;
  static {
    // Serialized descriptor bytes held as concatenated string literals, parsed by
    // internalBuildGeneratedFileFrom.
    java.lang.String[] descriptorData = {
      "\n0teamdev/browsercore/menu/context_menu_type.proto\022\030teamdev.b" +
      "rowsercore.menu\032!teamdev/browsercore/opt" +
      "ions.proto*q\n\023ContextMenuItemType\022\024\n\020TYPE" +
      "_UNSPECIFIED\020\000\022\010\n\004ITEM\020\001\022\022\n\016CHECKABLE_IT" +
      "EM\020\002\022\t\n\005GROUP\020\003\022\r\n\tSEPARATOR\020\004\022\014\n\010SUB_ME" +
      "NU\020\005Bv\n\032com.teamdev.jxbrowser.menuB\030Cont" +
      "extMenuItemTypeProtoP\001\252\002\037DotNetBrowser.M" +
      "enu.Internal.Rpc\232\341\032\030ContextMenuItemTypeP" +
      "rotob\006proto3"
    };
    // Dependencies must be built before this descriptor, so calling OptionsProto.getDescriptor
    // here runs its static initializer first.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    // Registering csharpOuterClassname and updating the descriptor lets that custom file option be
    // read as a typed extension.
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The return value is discarded; the call only ensures OptionsProto is initialized.
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }
}
