/*
 * Builds the protobuf FileDescriptor for this class from serialized bytes at class initialization,
 * following the same order as DomCodeProto. It parses the data, links it against OptionsProto,
 * then re-reads options with the csharpOuterClassname extension registered.
 */
package com.teamdev.jxbrowser.dom;

public final class NodeTypeProto {
  private NodeTypeProto() {}
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the empty Lite overload; without it the call would resolve back to this
    // method and recurse endlessly.
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\'teamdev/browsercore/dom/node_type.pro" +
      "to\022\027teamdev.browsercore.dom\032!teamdev/bro" +
      "wsercore/options.proto*\356\001\n\010NodeType\022\031\n\025N" +
      "ODE_TYPE_UNSPECIFIED\020\000\022\020\n\014ELEMENT_NODE\020" +
      "\001\022\022\n\016ATTRIBUTE_NODE\020\002\022\r\n\tTEXT_NODE\020\003\022\027\n\023" +
      "C_DATA_SECTION_NODE\020\004\022 \n\034PROCESSING_INST" +
      "RUCTIONS_NODE\020\007\022\020\n\014COMMENT_NODE\020\010\022\021\n\rDOC" +
      "UMENT_NODE\020\t\022\026\n\022DOCUMENT_TYPE_NODE\020\n\022\032\n\026" +
      "DOCUMENT_FRAGMENT_NODE\020\013B^\n\031com.teamdev." +
      "jxbrowser.domB\rNodeTypeProtoP\001\252\002\036DotNetB" +
      "rowser.Dom.Internal.Rpc\232\341\032\rNodeTypeProto" +
      "b\006proto3"
    };
    // OptionsProto is the single listed dependency, and calling its getDescriptor here initializes
    // it first; bad data makes this class fail to load.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    // This runs after both the build and the registry setup, because it needs the descriptor and
    // the registered extension.
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Only ensures OptionsProto is initialized; the result is dropped.
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
