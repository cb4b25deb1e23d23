/*
 * Builds and caches the protobuf file descriptor for the navigation package's page-type schema.
 * The static initializer parses serialized data that depends on the OptionsProto descriptor, then
 * updates it with a registry holding one custom option extension. getDescriptor returns the cached
 * descriptor, and neither extension hook registers anything.
 */
package com.teamdev.jxbrowser.navigation;

public final class PageTypeProto {
  private PageTypeProto() {}
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it this call would invoke itself forever.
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
    // Serialized descriptor bytes split across string literals, parsed as one unit below.
    java.lang.String[] descriptorData = {
      "\n+teamdev/browsercore/browser/page_type.proto\022\033teamdev.browsercore.browser\032!t" +
      "eamdev/browsercore/options.proto*X\n\010Page" +
      "Type\022\031\n\025PAGE_TYPE_UNSPECIFIED\020\000\022\n\n\006NORMA" +
      "L\020\001\022\023\n\017PAGE_TYPE_ERROR\020\002\022\020\n\014INTERSTITIAL" +
      "\020\003Bl\n com.teamdev.jxbrowser.navigationB\r" +
      "PageTypeProtoP\001\252\002%DotNetBrowser.Navigatio" +
      "n.Internal.Rpc\232\341\032\rPageTypeProtob\006proto3"
    };
    // The dependency array must hold the imported file's descriptor, which forces OptionsProto to
    // initialize first.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    // The extension registry is needed so internalUpdateFileDescriptor can parse
    // csharpOuterClassname as a known option.
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }
}
