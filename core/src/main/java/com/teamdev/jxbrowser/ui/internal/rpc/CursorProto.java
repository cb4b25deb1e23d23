/*
 * Holds the protocol buffer schema for two messages used over the RPC layer, a cursor whose only
 * field is a type and a custom cursor with a bitmap and a hotspot. A static initializer runs once,
 * when the class loads. It parses the embedded serialized schema, links it against the options,
 * bitmap and geometry schema classes, and caches one message descriptor and one reflection
 * accessor table per message. Generated message classes in this package read those package-private
 * fields, and getDescriptor exposes the built file schema.
 */
package com.teamdev.jxbrowser.ui.internal.rpc;

/**
 * The private constructor blocks instances, so the class is used only through its static members.
 */
public final class CursorProto {
  private CursorProto() {}
  /**
   * Registers nothing; callers can still pass a lite registry and handle this schema the same way
   * as one that declares extensions.
   */
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast picks the lite overload; without it the call would resolve back to this overload and
   * recurse with no end.
   */
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Set in the static block to the first message type in the parsed schema, the one whose accessor
   * table covers the single Type field.
   */
  static final com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.Descriptor
    internal_static_teamdev_browsercore_ui_Cursor_descriptor;
  static final 
    com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_ui_Cursor_fieldAccessorTable;
  /**
   * Set to the second message type, whose accessor table covers Bitmap and Hotspot.
   */
  static final com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.Descriptor
    internal_static_teamdev_browsercore_ui_CustomCursor_descriptor;
  static final 
    com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_ui_CustomCursor_fieldAccessorTable;

  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, but the static block assigns it once before any other member reads it.
   */
  private static  com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n#teamdev/browsercore/ui/cursor.proto\022\026t" +
      "eamdev.browsercore.ui\032!teamdev/browserco" +
      "re/options.proto\032#teamdev/browsercore/ui" +
      "/bitmap.proto\032%teamdev/browsercore/ui/ge" +
      "ometry.proto\"\323\006\n\006Cursor\0221\n\004type\030\001 \001(\0162#." +
      "teamdev.browsercore.ui.Cursor.Type\"\225\006\n\004" +
      "Type\022\024\n\020TYPE_UNSPECIFIED\020\000\022\013\n\007POINTER\020\001\022\t" +
      "\n\005CROSS\020\002\022\010\n\004HAND\020\003\022\t\n\005IBEAM\020\004\022\010\n\004WAIT\020\005\022" +
      "\010\n\004HELP\020\006\022\017\n\013EAST_RESIZE\020\007\022\020\n\014NORTH_RESIZ" +
      "E\020\010\022\025\n\021NORTH_EAST_RESIZE\020\t\022\025\n\021NORTH_WEST_" +
      "RESIZE\020\n\022\020\n\014SOUTH_RESIZE\020\013\022\025\n\021SOUTH_EAST_" +
      "RESIZE\020\014\022\025\n\021SOUTH_WEST_RESIZE\020\r\022\017\n\013WEST_R" +
      "ESIZE\020\016\022\026\n\022NORTH_SOUTH_RESIZE\020\017\022\024\n\020EAST_W" +
      "EST_RESIZE\020\020\022 \n\034NORTH_EAST_SOUTH_WEST_RE" +
      "SIZE\020\021\022 \n\034NORTH_WEST_SOUTH_EAST_RESIZE\020\022\022" +
      "\021\n\rCOLUMN_RESIZE\020\023\022\016\n\nROW_RESIZE\020\024\022\022\n\016MI" +
      "DDLE_PANNING\020\025\022\020\n\014EAST_PANNING\020\026\022\021\n\rNORT" +
      "H_PANNING\020\027\022\026\n\022NORTH_EAST_PANNING\020\030\022\026\n\022N" +
      "ORTH_WEST_PANNING\020\031\022\021\n\rSOUTH_PANNING\020\032\022\026" +
      "\n\022SOUTH_EAST_PANNING\020\033\022\026\n\022SOUTH_WEST_PAN" +
      "NING\020\034\022\020\n\014WEST_PANNING\020\035\022\010\n\004MOVE\020\036\022\021\n\rVE" +
      "RTICAL_TEXT\020\037\022\010\n\004CELL\020 \022\020\n\014CONTEXT_MENU\020" +
      "!\022\t\n\005ALIAS\020\"\022\014\n\010PROGRESS\020#\022\013\n\007NO_DROP\020$\022" +
      "\010\n\004COPY\020%\022\010\n\004NONE\020&\022\017\n\013NOT_ALLOWED\020\'\022\013\n\007" +
      "ZOOM_IN\020(\022\014\n\010ZOOM_OUT\020)\022\010\n\004GRAB\020*\022\014\n\010GRAB" +
      "BING\020+\022\n\n\006CUSTOM\020,\"n\n\014CustomCursor\022.\n\006bit" +
      "map\030\001 \001(\0132\036.teamdev.browsercore.ui.Bitma" +
      "p\022.\n\007hotspot\030\002 \001(\0132\035.teamdev.browsercore." +
      "ui.PointBe\n%com.teamdev.jxbrowser.ui.int" +
      "ernal.rpcB\013CursorProtoP\001\252\002\035DotNetBrowser" +
      ".Ui.Internal.Rpc\232\341\032\013CursorProtob\006proto3"
    };
    // Builds the file schema from the string pieces and resolves its imports against the three
    // dependency descriptors. Asking for those descriptors loads their classes first, so they are
    // built before linking.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
          com.teamdev.jxbrowser.ui.internal.rpc.BitmapProto.getDescriptor(),
          com.teamdev.jxbrowser.ui.internal.rpc.GeometryProto.getDescriptor(),
        });
    // The index follows the order of messages in the serialized schema, so reordering the schema
    // changes which descriptor each index gives.
    internal_static_teamdev_browsercore_ui_Cursor_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor names must match the message's field names in camel case; a mismatch breaks
    // reflective field access.
    internal_static_teamdev_browsercore_ui_Cursor_fieldAccessorTable = new
      com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_ui_Cursor_descriptor,
        new java.lang.String[] { "Type", });
    internal_static_teamdev_browsercore_ui_CustomCursor_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_teamdev_browsercore_ui_CustomCursor_fieldAccessorTable = new
      com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_ui_CustomCursor_descriptor,
        new java.lang.String[] { "Bitmap", "Hotspot", });
    // A fresh registry that knows the custom option declared by the options schema.
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    // Re-reads the schema's options with that registry, so the custom option is parsed as a known
    // extension and not kept as unknown bytes.
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Repeats the dependency lookups, which makes sure those classes have finished static
    // initialization once this class is ready.
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    com.teamdev.jxbrowser.ui.internal.rpc.BitmapProto.getDescriptor();
    com.teamdev.jxbrowser.ui.internal.rpc.GeometryProto.getDescriptor();
  }
}
