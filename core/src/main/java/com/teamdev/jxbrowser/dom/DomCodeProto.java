/*
 * Builds one protobuf FileDescriptor from serialized descriptor bytes when the class is
 * initialized and hands it out through getDescriptor. The static initializer runs in a fixed
 * order. It first parses the string array, linking it against OptionsProto's descriptor as its
 * single dependency. It then creates a registry holding the csharpOuterClassname extension and
 * re-reads the descriptor's options against it. Of the two registerAllExtensions overloads, the
 * Lite one registers nothing and the other only forwards to it. The descriptor field is the only
 * state, written once during class initialization and read afterwards.
 */
package com.teamdev.jxbrowser.dom;

public final class DomCodeProto {
  /**
   * The private constructor blocks instances, so every use goes through the static members.
   */
  private DomCodeProto() {}
  /**
   * The body is empty, so this adds nothing to any registry it is given, and a null argument does
   * not throw because it is never dereferenced.
   */
  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subclass of ExtensionRegistryLite, so without this cast overload
    // resolution would choose this same method again and recurse until the stack overflows; the
    // cast routes the call to the empty Lite overload.
    registerAllExtensions(
        (com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistryLite) registry);
  }
  public static com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Referring to this method forces class initialization first, so callers always see the
    // descriptor built in the static block. If that block throws, the first access fails with
    // ExceptionInInitializerError and later ones with NoClassDefFoundError.
    return descriptor;
  }
  /**
   * This field is written only by the static initializer and read only by getDescriptor; it is not
   * final, so its single assignment lives in the static block below.
   */
  private static  com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // These pieces are concatenated into serialized descriptor bytes, one char per byte. The
    // content carries internal length prefixes, so changing the text by hand without fixing those
    // lengths makes parsing fail at class load.
    java.lang.String[] descriptorData = {
      "\n*teamdev/browsercore/dom/dom_key_code.p" +
      "roto\022\027teamdev.browsercore.dom\032!teamdev/b" +
      "rowsercore/options.proto*\356\034\n\nDomKeyCode\022" +
      "\034\n\030DOM_KEY_CODE_UNSPECIFIED\020\000\022\010\n\004NONE\020\001\022" +
      "\t\n\005HYPER\020\002\022\t\n\005SUPER\020\003\022\006\n\002FN\020\004\022\013\n\007FN_LOC" +
      "K\020\005\022\013\n\007SUSPEND\020\006\022\n\n\006RESUME\020\007\022\t\n\005TURBO\020\010" +
      "\022\031\n\025PRIVACY_SCREEN_TOGGLE\020\t\022\t\n\005SLEEP\020\n\022" +
      "\013\n\007WAKE_UP\020\013\022\032\n\026DISPLAY_TOGGLE_INT_EXT\020\f" +
      "\022\020\n\014USB_RESERVED\020\r\022\027\n\023USB_ERROR_ROLL_OV" +
      "ER\020\016\022\021\n\rUSB_POST_FAIL\020\017\022\027\n\023USB_ERROR_UN" +
      "DEFINED\020\020\022\010\n\004US_A\020\021\022\010\n\004US_B\020\022\022\010\n\004US_C\020\023" +
      "\022\010\n\004US_D\020\024\022\010\n\004US_E\020\025\022\010\n\004US_F\020\026\022\010\n\004US_G\020" +
      "\027\022\010\n\004US_H\020\030\022\010\n\004US_I\020\031\022\010\n\004US_J\020\032\022\010\n\004US_K\020\033" +
      "\022\010\n\004US_L\020\034\022\010\n\004US_M\020\035\022\010\n\004US_N\020\036\022\010\n\004US_O\020\037" +
      "\022\010\n\004US_P\020 \022\010\n\004US_Q\020!\022\010\n\004US_R\020\"\022\010\n\004US_S\020#\022" +
      "\010\n\004US_T\020$\022\010\n\004US_U\020%\022\010\n\004US_V\020&\022\010\n\004US_W\020\'\022" +
      "\010\n\004US_X\020(\022\010\n\004US_Y\020)\022\010\n\004US_Z\020*\022\n\n\006DIGIT1\020+" +
      "\022\n\n\006DIGIT2\020,\022\n\n\006DIGIT3\020-\022\n\n\006DIGIT4\020.\022\n\n\006DI" +
      "GIT5\020/\022\n\n\006DIGIT6\0200\022\n\n\006DIGIT7\0201\022\n\n\006DIGIT8\020" +
      "2\022\n\n\006DIGIT9\0203\022\n\n\006DIGIT0\0204\022\t\n\005ENTER\0205\022\n\n" +
      "\006ESCAPE\0206\022\r\n\tBACKSPACE\0207\022\007\n\003TAB\0208\022\t\n\005" +
      "SPACE\0209\022\t\n\005MINUS\020:\022\t\n\005EQUAL\020;\022\020\n\014BRACKE" +
      "T_LEFT\020<\022\021\n\rBRACKET_RIGHT\020=\022\r\n\tBACKSLASH" +
      "\020>\022\r\n\tSEMICOLON\020?\022\t\n\005QUOTE\020@\022\r\n\tBACKQUO" +
      "TE\020A\022\t\n\005COMMA\020B\022\n\n\006PERIOD\020C\022\t\n\005SLASH\020D\022\r" +
      "\n\tCAPS_LOCK\020E\022\006\n\002F1\020F\022\006\n\002F2\020G\022\006\n\002F3\020H\022\006" +
      "\n\002F4\020I\022\006\n\002F5\020J\022\006\n\002F6\020K\022\006\n\002F7\020L\022\006\n\002F8\020M" +
      "\022\006\n\002F9\020N\022\007\n\003F10\020O\022\007\n\003F11\020P\022\007\n\003F12\020Q\022\020\n\f" +
      "PRINT_SCREEN\020R\022\017\n\013SCROLL_LOCK\020S\022\t\n\005PAUSE" +
      "\020T\022\n\n\006INSERT\020U\022\010\n\004HOME\020V\022\013\n\007PAGE_UP\020W\022\007\n\003" +
      "DEL\020X\022\007\n\003END\020Y\022\r\n\tPAGE_DOWN\020Z\022\017\n\013ARROW_RIG" +
      "HT\020[\022\016\n\nARROW_LEFT\020\\\022\016\n\nARROW_DOWN\020]\022\014\n\010A" +
      "RROW_UP\020^\022\014\n\010NUM_LOCK\020_\022\021\n\rNUMPAD_DIVIDE\020" +
      "`\022\023\n\017NUMPAD_MULTIPLY\020a\022\023\n\017NUMPAD_SUBTRACT" +
      "\020b\022\016\n\nNUMPAD_ADD\020c\022\020\n\014NUMPAD_ENTER\020d\022\013\n\007" +
      "NUMPAD1\020e\022\013\n\007NUMPAD2\020f\022\013\n\007NUMPAD3\020g\022\013\n\007NUM" +
      "PAD4\020h\022\013\n\007NUMPAD5\020i\022\013\n\007NUMPAD6\020j\022\013\n\007NUMPAD" +
      "7\020k\022\013\n\007NUMPAD8\020l\022\013\n\007NUMPAD9\020m\022\013\n\007NUMPAD0" +
      "\020n\022\022\n\016NUMPAD_DECIMAL\020o\022\022\n\016INTL_BACKSLASH\020" +
      "p\022\020\n\014CONTEXT_MENU\020q\022\t\n\005POWER\020r\022\020\n\014NUMPAD_E" +
      "QUAL\020s\022\007\n\003F13\020t\022\007\n\003F14\020u\022\007\n\003F15\020v\022\007\n\003F16" +
      "\020w\022\007\n\003F17\020x\022\007\n\003F18\020y\022\007\n\003F19\020z\022\007\n\003F20\020{\022" +
      "\007\n\003F21\020|\022\007\n\003F22\020}\022\007\n\003F23\020~\022\007\n\003F24\020\177\022\t\n" +
      "\004OPEN\020\200\001\022\t\n\004HELP\020\201\001\022\013\n\006SELECT\020\202\001\022\n\n\005A" +
      "GAIN\020\203\001\022\t\n\004UNDO\020\204\001\022\010\n\003CUT\020\205\001\022\t\n\004COPY\020" +
      "\206\001\022\n\n\005PASTE\020\207\001\022\t\n\004FIND\020\210\001\022\020\n\013VOLUME_MU" +
      "TE\020\211\001\022\016\n\tVOLUME_UP\020\212\001\022\020\n\013VOLUME_DOWN\020\213" +
      "\001\022\021\n\014NUMPAD_COMMA\020\214\001\022\f\n\007INTL_RO\020\215\001\022\016\n\tKA" +
      "NA_MODE\020\216\001\022\r\n\010INTL_YEN\020\217\001\022\014\n\007CONVERT\020\220\001" +
      "\022\020\n\013NON_CONVERT\020\221\001\022\n\n\005LANG1\020\222\001\022\n\n\005LANG2\020" +
      "\223\001\022\n\n\005LANG3\020\224\001\022\n\n\005LANG4\020\225\001\022\n\n\005LANG5\020\226\001\022" +
      "\n\n\005ABORT\020\227\001\022\n\n\005PROPS\020\230\001\022\026\n\021NUMPAD_PAREN_L" +
      "EFT\020\231\001\022\027\n\022NUMPAD_PAREN_RIGHT\020\232\001\022\025\n\020NUMP" +
      "AD_BACKSPACE\020\233\001\022\030\n\023NUMPAD_MEMORY_STORE\020" +
      "\234\001\022\031\n\024NUMPAD_MEMORY_RECALL\020\235\001\022\030\n\023NUMPAD_" +
      "MEMORY_CLEAR\020\236\001\022\026\n\021NUMPAD_MEMORY_ADD\020\237\001" +
      "\022\033\n\026NUMPAD_MEMORY_SUBTRACT\020\240\001\022\027\n\022NUMPAD_" +
      "SIGN_CHANGE\020\241\001\022\021\n\014NUMPAD_CLEAR\020\242\001\022\027\n\022NUM" +
      "PAD_CLEAR_ENTRY\020\243\001\022\021\n\014CONTROL_LEFT\020\244\001\022\017\n" +
      "\nSHIFT_LEFT\020\245\001\022\r\n\010ALT_LEFT\020\246\001\022\016\n\tMETA_LEF" +
      "T\020\247\001\022\022\n\rCONTROL_RIGHT\020\250\001\022\020\n\013SHIFT_RIGHT\020" +
      "\251\001\022\016\n\tALT_RIGHT\020\252\001\022\017\n\nMETA_RIGHT\020\253\001\022\t\n\004" +
      "INFO\020\254\001\022\032\n\025CLOSED_CAPTION_TOGGLE\020\255\001\022\022\n\r" +
      "BRIGHTNESS_UP\020\256\001\022\024\n\017BRIGHTNESS_DOWN\020\257\001\022" +
      "\026\n\021BRIGHTNESS_TOGGLE\020\260\001\022\030\n\023BRIGHTNESS_MIN" +
      "IMIUM\020\261\001\022\027\n\022BRIGHTNESS_MAXIMUM\020\262\001\022\024\n\017BRI" +
      "GHTNESS_AUTO\020\263\001\022\021\n\014KBD_ILLUM_UP\020\264\001\022\023\n\016KBD" +
      "_ILLUM_DOWN\020\265\001\022\017\n\nMEDIA_LAST\020\266\001\022\021\n\014LAUNCH" +
      "_PHONE\020\267\001\022\022\n\rPROGRAM_GUIDE\020\270\001\022\t\n\004EXIT\020\271\001" +
      "\022\017\n\nCHANNEL_UP\020\272\001\022\021\n\014CHANNEL_DOWN\020\273\001\022\017\n\n" +
      "MEDIA_PLAY\020\274\001\022\020\n\013MEDIA_PAUSE\020\275\001\022\021\n\014MEDIA_" +
      "RECORD\020\276\001\022\027\n\022MEDIA_FAST_FORWARD\020\277\001\022\021\n\014ME" +
      "DIA_REWIND\020\300\001\022\025\n\020MEDIA_TRACK_NEXT\020\301\001\022\031\n\024" +
      "MEDIA_TRACK_PREVIOUS\020\302\001\022\017\n\nMEDIA_STOP\020\303\001\022" +
      "\n\n\005EJECT\020\304\001\022\025\n\020MEDIA_PLAY_PAUSE\020\305\001\022\030\n\023SP" +
      "EECH_INPUT_TOGGLE\020\306\001\022\017\n\nBASS_BOOST\020\307\001\022\021\n" +
      "\014MEDIA_SELECT\020\310\001\022\032\n\025LAUNCH_WORD_PROCESSOR\020" +
      "\311\001\022\027\n\022LAUNCH_SPREADSHEET\020\312\001\022\020\n\013LAUNCH_MAI" +
      "L\020\313\001\022\024\n\017LAUNCH_CONTACTS\020\314\001\022\024\n\017LAUNCH_CALE" +
      "NDAR\020\315\001\022\020\n\013LAUNCH_APP2\020\316\001\022\020\n\013LAUNCH_APP1\020" +
      "\317\001\022\034\n\027LAUNCH_INTERNET_BROWSER\020\320\001\022\f\n\007LOG_O" +
      "FF\020\321\001\022\020\n\013LOCK_SCREEN\020\322\001\022\031\n\024LAUNCH_CONTROL" +
      "_PANEL\020\323\001\022\020\n\013SELECT_TASK\020\324\001\022\025\n\020LAUNCH_DOC" +
      "UMENTS\020\325\001\022\020\n\013SPELL_CHECK\020\326\001\022\033\n\026LAUNCH_KEY" +
      "BOARD_LAYOUT\020\327\001\022\030\n\023LAUNCH_SCREEN_SAVER\020\330" +
      "\001\022\025\n\020LAUNCH_ASSISTANT\020\331\001\022\031\n\024LAUNCH_AUDIO_" +
      "BROWSER\020\332\001\022\010\n\003NEW\020\333\001\022\n\n\005CLOSE\020\334\001\022\t\n\004SAVE" +
      "\020\335\001\022\n\n\005PRINT\020\336\001\022\023\n\016BROWSER_SEARCH\020\337\001\022\021\n\f" +
      "BROWSER_HOME\020\340\001\022\021\n\014BROWSER_BACK\020\341\001\022\024\n\017BRO" +
      "WSER_FORWARD\020\342\001\022\021\n\014BROWSER_STOP\020\343\001\022\024\n\017BR" +
      "OWSER_REFRESH\020\344\001\022\026\n\021BROWSER_FAVORITES\020\345\001" +
      "\022\f\n\007ZOOM_IN\020\346\001\022\r\n\010ZOOM_OUT\020\347\001\022\020\n\013ZOOM_TO" +
      "GGLE\020\350\001\022\t\n\004REDO\020\351\001\022\017\n\nMAIL_REPLY\020\352\001\022\021\n\fM" +
      "AIL_FORWARD\020\353\001\022\016\n\tMAIL_SEND\020\354\001\022\033\n\026KEYBOA" +
      "RD_LAYOUT_SELECT\020\355\001\022\025\n\020SHOW_ALL_WINDOWS\020" +
      "\356\001B[\n\031com.teamdev.jxbrowser.domB\014DomCodePr" +
      "otoP\001\252\002\035DotNetBrowser.Ui.Internal.Rpc\232\341\032\014" +
      "DomCodeProtob\006proto3"
    };
    // The dependency array must list the descriptors of the imported files in the order the
    // serialized data declares them; here that is just OptionsProto. Evaluating
    // OptionsProto.getDescriptor() also initializes that class before this descriptor is linked. A
    // parse or validation failure surfaces as an exception from this static initializer.
    descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[] {
          com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
        });
    // The registry is local to this initializer and is used only to resolve the custom options
    // below; it is not kept or exposed.
    com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
    // Registering csharpOuterClassname lets option values using that extension be read as a typed
    // field instead of staying as unknown fields on the options message.
    registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
    // This step must follow both the build above, which supplies the descriptor, and the registry
    // setup, which supplies the extension; it re-parses the descriptor's options with that
    // registry in place.
    com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The returned descriptor is discarded; the only effect of this call is that OptionsProto's
    // class initialization has completed by the time this block ends.
    com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
