/*
 * Holds the protobuf file descriptor for the console message level enum. The static initializer
 * builds it once from a serialized descriptor whose one dependency is the options descriptor from
 * OptionsProto. Callers obtain it through getDescriptor, and neither registration method adds
 * anything.
 */
package com.teamdev.jxbrowser.js;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry;
import com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite;
import com.teamdev.jxbrowser.internal.rpc.OptionsProto;

public final class ConsoleMessageLevelProto {

  private ConsoleMessageLevelProto() {
  }

  /**
   * Empty because this descriptor declares no extensions of its own, so there is nothing to add to
   * the registry.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n2teamdev/browsercore/js/console_message" +
      "_level.proto\022\026teamdev.browsercore.js\032!te" +
      "amdev/browsercore/options.proto*{\n\023Conso" +
      "leMessageLevel\022%\n!CONSOLE_MESSAGE_LEVEL_" +
      "UNSPECIFIED\020\000\022\t\n\005DEBUG\020\001\022\007\n\003LOG\020\002\022\013\n\007WAR" +
      "NING\020\003\022\017\n\013LEVEL_ERROR\020\004\022\013\n\007VERBOSE\020\005Br\n" +
      "\030com.teamdev.jxbrowser.jsB\030ConsoleMessag" +
      "eLevelProtoP\001\252\002\035DotNetBrowser.Js.Internal" +
      ".Rpc\232\341\032\030ConsoleMessageLevelProtob\006proto3"
    };
    // The dependency array must list OptionsProto's descriptor so that the options import named in
    // the serialized data can be resolved while building.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          OptionsProto.getDescriptor(),
        });
    // Re-reading the options with a registry that knows the csharpOuterClassname extension makes
    // that custom option a known field instead of leftover unknown data.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(OptionsProto.csharpOuterClassname);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    OptionsProto.getDescriptor();
  }
}
