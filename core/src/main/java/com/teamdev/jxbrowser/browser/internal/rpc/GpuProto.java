/*
 * Builds, when the class loads, a protobuf file descriptor from serialized data and three
 * dependency descriptors, then takes the message descriptors out of it by position and pairs each
 * with a field accessor table for reflective access. The steps in the static block must run in
 * order: the file descriptor first, then top-level messages, then their nested types, each found
 * by index. getDescriptor hands out the built descriptor, while the package-private fields serve
 * the message classes in this package. Callers never create instances; everything is static and
 * set once.
 */
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite;
import com.teamdev.jxbrowser.deps.com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static state, so the private constructor keeps it from being instantiated or
 * subclassed.
 */
public final class GpuProto {
  private GpuProto() {}
  /**
   * The body is empty, so calling this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes the call pick the lite overload instead of this one, which avoids endless
   * recursion; it is valid because ExtensionRegistry extends ExtensionRegistryLite.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor and accessor table field below is assigned exactly once in the static block
   * and is package-private so message classes in the same package can read it.
   */
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_Paint_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_Paint_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_Paint_Request_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_Paint_Request_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_Paint_Response_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_Paint_Response_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_PaintDialog_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_PaintDialog_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_PaintDialog_Request_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_PaintDialog_Request_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_PaintDialog_Response_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_PaintDialog_Response_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_teamdev_browsercore_gpu_PaintRequest_descriptor;
  static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_teamdev_browsercore_gpu_PaintRequest_fieldAccessorTable;

  /**
   * Class initialization finishes the static block before any static method runs, so this returns
   * the fully built descriptor, the same instance on every call.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block below.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor is split over many literals that the compiler joins into a single
    // array element.
    String[] descriptorData = {
      "\n!teamdev/browsercore/gpu/gpu.proto\022\027team" +
      "dev.browsercore.gpu\032%teamdev/browsercore" +
      "/identifiers.proto\032!teamdev/browsercore/" +
      "options.proto\032%teamdev/browsercore/ui/ge" +
      "ometry.proto\"\242\002\n\005Paint\022.\n\006target\030\001 \001(\0132\036" +
      ".teamdev.browsercore.BrowserId\022\023\n\tsubscr" +
      "ibe\030\002 \001(\010H\000\0229\n\007request\030\003 \001(\0132&.teamdev.b" +
      "rowsercore.gpu.Paint.RequestH\000\022;\n\010respon" +
      "se\030\004 \001(\0132\'.teamdev.browsercore.gpu.Paint" +
      ".ResponseH\000\032G\n\007Request\022<\n\rpaint_request" +
      "\030\001 \001(\0132%.teamdev.browsercore.gpu.PaintRe" +
      "quest\032\n\n\010ResponseB\007\n\005stage\"\266\002\n\013PaintDial" +
      "og\0220\n\006target\030\001 \001(\0132 .teamdev.browsercore" +
      ".WebDialogId\022\023\n\tsubscribe\030\002 \001(\010H\000\022?\n\007req" +
      "uest\030\003 \001(\0132,.teamdev.browsercore.gpu.Pai" +
      "ntDialog.RequestH\000\022A\n\010response\030\004 \001(\0132-.t" +
      "eamdev.browsercore.gpu.PaintDialog.Respo" +
      "nseH\000\032G\n\007Request\022<\n\rpaint_request\030\001 \001(\0132" +
      "%.teamdev.browsercore.gpu.PaintRequest\032\n" +
      "\n\010ResponseB\007\n\005stage\"\271\001\n\014PaintRequest\022/\n\t" +
      "view_size\030\001 \001(\0132\034.teamdev.browsercore.ui" +
      ".Size\0220\n\ndirty_rect\030\002 \001(\0132\034.teamdev.brow" +
      "sercore.ui.Rect\022\024\n\014scale_factor\030\003 \001(\002\0220\n\t" +
      "memory_id\030\004 \001(\0132\035.teamdev.browsercore.Me" +
      "moryId2\265\001\n\003Gpu\022M\n\007OnPaint\022\036.teamdev.brow" +
      "sercore.gpu.Paint\032\036.teamdev.browsercore." +
      "gpu.Paint(\0010\001\022_\n\rOnPaintDialog\022$.teamdev." +
      "browsercore.gpu.PaintDialog\032$.teamdev.br" +
      "owsercore.gpu.PaintDialog(\0010\001Bi\n*com.tea" +
      "mdev.jxbrowser.browser.internal.rpcB\010Gpu" +
      "ProtoP\001\252\002\"DotNetBrowser.Browser.Internal." +
      "Rpc\232\341\032\010GpuProtob\006proto3"
    };
    // Links the parsed data against the dependency descriptors; asking each dependency for its
    // descriptor first also forces its class to initialize so cross-file type references can
    // resolve.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.IdentifiersProto.getDescriptor(),
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
          com.teamdev.jxbrowser.ui.internal.rpc.GeometryProto.getDescriptor(),
        });
    // Top-level message indices follow declaration order in the serialized data, so index 0, 1 and
    // 2 here must stay in step with it.
    internal_static_teamdev_browsercore_gpu_Paint_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Property names must line up with the message's fields in order; the table turns each name
    // into getter and setter lookups on the message classes.
    internal_static_teamdev_browsercore_gpu_Paint_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_Paint_descriptor,
        new java.lang.String[] { "Target", "Subscribe", "Request", "Response", "Stage", });
    // Nested types are indexed within their parent, so Request is 0 and Response is 1 under Paint;
    // the parent descriptor must already be set.
    internal_static_teamdev_browsercore_gpu_Paint_Request_descriptor =
      internal_static_teamdev_browsercore_gpu_Paint_descriptor.getNestedTypes().get(0);
    internal_static_teamdev_browsercore_gpu_Paint_Request_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_Paint_Request_descriptor,
        new java.lang.String[] { "PaintRequest", });
    internal_static_teamdev_browsercore_gpu_Paint_Response_descriptor =
      internal_static_teamdev_browsercore_gpu_Paint_descriptor.getNestedTypes().get(1);
    // An empty name array gives a table with no accessors, matching a message with no fields.
    internal_static_teamdev_browsercore_gpu_Paint_Response_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_Paint_Response_descriptor,
        new java.lang.String[] { });
    // Second top-level message; its nested types below are indexed within it, again 0 and 1.
    internal_static_teamdev_browsercore_gpu_PaintDialog_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_teamdev_browsercore_gpu_PaintDialog_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_PaintDialog_descriptor,
        new java.lang.String[] { "Target", "Subscribe", "Request", "Response", "Stage", });
    // Same nesting layout as under Paint, so index 0 here is this message's Request.
    internal_static_teamdev_browsercore_gpu_PaintDialog_Request_descriptor =
      internal_static_teamdev_browsercore_gpu_PaintDialog_descriptor.getNestedTypes().get(0);
    internal_static_teamdev_browsercore_gpu_PaintDialog_Request_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_PaintDialog_Request_descriptor,
        new java.lang.String[] { "PaintRequest", });
    internal_static_teamdev_browsercore_gpu_PaintDialog_Response_descriptor =
      internal_static_teamdev_browsercore_gpu_PaintDialog_descriptor.getNestedTypes().get(1);
    // Empty array again, so this Response gets a table with no accessors.
    internal_static_teamdev_browsercore_gpu_PaintDialog_Response_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_PaintDialog_Response_descriptor,
        new java.lang.String[] { });
    // Third top-level message; its table lists four properties.
    internal_static_teamdev_browsercore_gpu_PaintRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_teamdev_browsercore_gpu_PaintRequest_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_teamdev_browsercore_gpu_PaintRequest_descriptor,
        new java.lang.String[] { "ViewSize", "DirtyRect", "ScaleFactor", "MemoryId", });
    // A new registry holding the csharpOuterClassname extension lets the update below read that
    // custom option as a known extension rather than keep it as unknown fields.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Return values are dropped; these calls only make sure each dependency class is initialized.
    com.teamdev.jxbrowser.internal.rpc.IdentifiersProto.getDescriptor();
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    com.teamdev.jxbrowser.ui.internal.rpc.GeometryProto.getDescriptor();
  }

}
