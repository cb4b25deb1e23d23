package com.teamdev.jxbrowser.ui;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors;

public final class KeyCodeProto {
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        java.lang.String[] descriptorData = {
                "\n" +
                        "%teamdev/browsercore/ui/key_code.proto\u0012\u0016teamdev.b"
                        + "rowsercore.ui\u001a!teamdev/browsercore/options.proto*è" +
                        "\u001c\n" +
                        "\u0007KeyCode\u0012\u0018\n" +
                        "\u0014KEY_CODE_UNSPECIFIED\u0010\u0000\u0012\u0014\n" +
                        "\u0010KEY_CODE_LBUTTON\u0010\u0001\u0012\u0014\n" +
                        "\u0010KEY_CODE_RBUTTON\u0010\u0002\u0012\u0013\n" +
                        "\u000fKEY_CODE_CANCEL\u0010\u0003\u0012\u0014\n" +
                        "\u0010KEY_CODE_MBUTTON\u0010\u0004\u0012\u0015\n" +
                        "\u0011KEY_CODE_XBUTTON1\u0010\u0005\u0012\u0015\n" +
                        "\u0011KEY_CODE_XBUTTON2\u0010\u0006\u0012\u0011\n\r" +
                        "KEY_CODE_BACK\u0010\b\u0012\u0010\n" +
                        "\fKEY_CODE_TAB\u0010\t\u0012\u0012\n" +
                        "\u000eKEY_CODE_CLEAR\u0010\f\u0012\u0013\n" +
                        "\u000fKEY_CODE_RETURN\u0010\r\u0012\u0012\n" +
                        "\u000eKEY_CODE_SHIFT\u0010\u0010\u0012\u0014\n" +
                        "\u0010KEY_CODE_CONTROL\u0010\u0011\u0012\u0011\n\r" +
                        "KEY_CODE_MENU\u0010\u0012\u0012\u0012\n" +
                        "\u000eKEY_CODE_PAUSE\u0010\u0013\u0012\u0014\n" +
                        "\u0010KEY_CODE_CAPITAL\u0010\u0014\u0012\u0011\n\r" +
                        "KEY_CODE_KANA\u0010\u0015\u0012\u0014\n" +
                        "\u0010KEY_CODE_HANGUEL\u0010\u0015\u0012\u0013\n" +
                        "\u000fKEY_CODE_HANGUL\u0010\u0015\u0012\u0012\n" +
                        "\u000eKEY_CODE_JUNJA\u0010\u0017\u0012\u0012\n" +
                        "\u000eKEY_CODE_FINAL\u0010\u0018\u0012\u0012\n" +
                        "\u000eKEY_CODE_HANJA\u0010\u0019\u0012\u0012\n" +
                        "\u000eKEY_CODE_KANJI\u0010\u0019\u0012\u0013\n" +
                        "\u000fKEY_CODE_ESCAPE\u0010\u001b\u0012\u0014\n" +
                        "\u0010KEY_CODE_CONVERT\u0010\u001c\u0012\u0017\n" +
                        "\u0013KEY_CODE_NONCONVERT\u0010\u001d\u0012\u0013\n" +
                        "\u000fKEY_CODE_ACCEPT\u0010\u001e\u0012\u0017\n" +
                        "\u0013KEY_CODE_MODECHANGE\u0010\u001f\u0012\u0012\n" +
                        "\u000eKEY_CODE_SPACE\u0010 \u0012\u0012\n" +
                        "\u000eKEY_CODE_PRIOR\u0010!\u0012\u0011\n\r" +
                        "KEY_CODE_NEXT\u0010\"\u0012\u0010\n" +
                        "\fKEY_CODE_END\u0010#\u0012\u0011\n\r" +
                        "KEY_CODE_HOME\u0010$\u0012\u0011\n\r" +
                        "KEY_CODE_LEFT\u0010%\u0012\u000f\n" +
                        "\u000bKEY_CODE_UP\u0010&\u0012\u0012\n" +
                        "\u000eKEY_CODE_RIGHT\u0010'\u0012\u0011\n\r" +
                        "KEY_CODE_DOWN\u0010(\u0012\u0013\n" +
                        "\u000fKEY_CODE_SELECT\u0010)\u0012\u0012\n" +
                        "\u000eKEY_CODE_PRINT\u0010*\u0012\u0014\n" +
                        "\u0010KEY_CODE_EXECUTE\u0010+\u0012\u0015\n" +
                        "\u0011KEY_CODE_SNAPSHOT\u0010,\u0012\u0013\n" +
                        "\u000fKEY_CODE_INSERT\u0010-\u0012\u0013\n" +
                        "\u000fKEY_CODE_DELETE\u0010.\u0012\u0011\n\r" +
                        "KEY_CODE_HELP\u0010/\u0012\u000e\n\n" +
                        "KEY_CODE_0\u00100\u0012\u000e\n\n" +
                        "KEY_CODE_1\u00101\u0012\u000e\n\n" +
                        "KEY_CODE_2\u00102\u0012\u000e\n\n" +
                        "KEY_CODE_3\u00103\u0012\u000e\n\n" +
                        "KEY_CODE_4\u00104\u0012\u000e\n\n" +
                        "KEY_CODE_5\u00105\u0012\u000e\n\n" +
                        "KEY_CODE_6\u00106\u0012\u000e\n\n" +
                        "KEY_CODE_7\u00107\u0012\u000e\n\n" +
                        "KEY_CODE_8\u00108\u0012\u000e\n\n" +
                        "KEY_CODE_9\u00109\u0012\u000e\n\n" +
                        "KEY_CODE_A\u0010A\u0012\u000e\n\n" +
                        "KEY_CODE_B\u0010B\u0012\u000e\n\n" +
                        "KEY_CODE_C\u0010C\u0012\u000e\n\n" +
                        "KEY_CODE_D\u0010D\u0012\u000e\n\n" +
                        "KEY_CODE_E\u0010E\u0012\u000e\n\n" +
                        "KEY_CODE_F\u0010F\u0012\u000e\n\n" +
                        "KEY_CODE_G\u0010G\u0012\u000e\n\n" +
                        "KEY_CODE_H\u0010H\u0012\u000e\n\n" +
                        "KEY_CODE_I\u0010I\u0012\u000e\n\n" +
                        "KEY_CODE_J\u0010J\u0012\u000e\n\n" +
                        "KEY_CODE_K\u0010K\u0012\u000e\n\n" +
                        "KEY_CODE_L\u0010L\u0012\u000e\n\n" +
                        "KEY_CODE_M\u0010M\u0012\u000e\n\n" +
                        "KEY_CODE_N\u0010N\u0012\u000e\n\n" +
                        "KEY_CODE_O\u0010O\u0012\u000e\n\n" +
                        "KEY_CODE_P\u0010P\u0012\u000e\n\n" +
                        "KEY_CODE_Q\u0010Q\u0012\u000e\n\n" +
                        "KEY_CODE_R\u0010R\u0012\u000e\n\n" +
                        "KEY_CODE_S\u0010S\u0012\u000e\n\n" +
                        "KEY_CODE_T\u0010T\u0012\u000e\n\n" +
                        "KEY_CODE_U\u0010U\u0012\u000e\n\n" +
                        "KEY_CODE_V\u0010V\u0012\u000e\n\n" +
                        "KEY_CODE_W\u0010W\u0012\u000e\n\n" +
                        "KEY_CODE_X\u0010X\u0012\u000e\n\n" +
                        "KEY_CODE_Y\u0010Y\u0012\u000e\n\n" +
                        "KEY_CODE_Z\u0010Z\u0012\u0011\n\r" +
                        "KEY_CODE_LWIN\u0010[\u0012\u0011\n\r" +
                        "KEY_CODE_RWIN\u0010\\\u0012\u0011\n\r" +
                        "KEY_CODE_LCMD\u0010[\u0012\u0011\n\r" +
                        "KEY_CODE_RCMD\u0010]\u0012\u0011\n\r" +
                        "KEY_CODE_APPS\u0010]\u0012\u0012\n" +
                        "\u000eKEY_CODE_SLEEP\u0010_\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD0\u0010`\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD1\u0010a\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD2\u0010b\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD3\u0010c\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD4\u0010d\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD5\u0010e\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD6\u0010f\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD7\u0010g\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD8\u0010h\u0012\u0014\n" +
                        "\u0010KEY_CODE_NUMPAD9\u0010i\u0012\u0015\n" +
                        "\u0011KEY_CODE_MULTIPLY\u0010j\u0012\u0010\n" +
                        "\fKEY_CODE_ADD\u0010k\u0012\u0016\n" +
                        "\u0012KEY_CODE_SEPARATOR\u0010l\u0012\u0015\n" +
                        "\u0011KEY_CODE_SUBTRACT\u0010m\u0012\u0014\n" +
                        "\u0010KEY_CODE_DECIMAL\u0010n\u0012\u0013\n" +
                        "\u000fKEY_CODE_DIVIDE\u0010o\u0012\u000f\n" +
                        "\u000bKEY_CODE_F1\u0010p\u0012\u000f\n" +
                        "\u000bKEY_CODE_F2\u0010q\u0012\u000f\n" +
                        "\u000bKEY_CODE_F3\u0010r\u0012\u000f\n" +
                        "\u000bKEY_CODE_F4\u0010s\u0012\u000f\n" +
                        "\u000bKEY_CODE_F5\u0010t\u0012\u000f\n" +
                        "\u000bKEY_CODE_F6\u0010u\u0012\u000f\n" +
                        "\u000bKEY_CODE_F7\u0010v\u0012\u000f\n" +
                        "\u000bKEY_CODE_F8\u0010w\u0012\u000f\n" +
                        "\u000bKEY_CODE_F9\u0010x\u0012\u0010\n" +
                        "\fKEY_CODE_F10\u0010y\u0012\u0010\n" +
                        "\fKEY_CODE_F11\u0010z\u0012\u0010\n" +
                        "\fKEY_CODE_F12\u0010{\u0012\u0010\n" +
                        "\fKEY_CODE_F13\u0010|\u0012\u0010\n" +
                        "\fKEY_CODE_F14\u0010}\u0012\u0010\n" +
                        "\fKEY_CODE_F15\u0010~\u0012\u0010\n" +
                        "\fKEY_CODE_F16\u0010\u007f\u0012\u0011\n" +
                        "\fKEY_CODE_F17\u0010\u0080\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F18\u0010\u0081\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F19\u0010\u0082\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F20\u0010\u0083\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F21\u0010\u0084\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F22\u0010\u0085\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F23\u0010\u0086\u0001\u0012\u0011\n" +
                        "\fKEY_CODE_F24\u0010\u0087\u0001\u0012\u0015\n" +
                        "\u0010KEY_CODE_NUMLOCK\u0010\u0090\u0001\u0012\u0014\n" +
                        "\u000fKEY_CODE_SCROLL\u0010\u0091\u0001\u0012\u0014\n" +
                        "\u000fKEY_CODE_LSHIFT\u0010\u00a0\u0001\u0012\u0014\n" +
                        "\u000fKEY_CODE_RSHIFT\u0010\u00a1\u0001\u0012\u0016\n" +
                        "\u0011KEY_CODE_LCONTROL\u0010\u00a2\u0001\u0012\u0016\n" +
                        "\u0011KEY_CODE_RCONTROL\u0010\u00a3\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_LMENU\u0010\u00a4\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_RMENU\u0010\u00a5\u0001\u0012\u0015\n" +
                        "\u0010KEY_CODE_COMMAND\u0010\u009d\u0001\u0012\u001a\n" +
                        "\u0015KEY_CODE_BROWSER_BACK\u0010\u00a6\u0001\u0012\u001d\n" +
                        "\u0018KEY_CODE_BROWSER_FORWARD\u0010\u00a7\u0001\u0012\u001d\n" +
                        "\u0018KEY_CODE_BROWSER_REFRESH\u0010\u00a8\u0001\u0012\u001a\n" +
                        "\u0015KEY_CODE_BROWSER_STOP\u0010\u00a9\u0001\u0012\u001c\n" +
                        "\u0017KEY_CODE_BROWSER_SEARCH\u0010\u00aa\u0001\u0012\u001f\n" +
                        "\u001aKEY_CODE_BROWSER_FAVORITES\u0010\u00ab\u0001\u0012\u001a\n" +
                        "\u0015KEY_CODE_BROWSER_HOME\u0010\u00ac\u0001\u0012\u0019\n" +
                        "\u0014KEY_CODE_VOLUME_MUTE\u0010\u00ad\u0001\u0012\u0019\n" +
                        "\u0014KEY_CODE_VOLUME_DOWN\u0010\u00ae\u0001\u0012\u0017\n" +
                        "\u0012KEY_CODE_VOLUME_UP\u0010\u00af\u0001\u0012\u001e\n" +
                        "\u0019KEY_CODE_MEDIA_NEXT_TRACK\u0010\u00b0\u0001\u0012\u001e\n" +
                        "\u0019KEY_CODE_MEDIA_PREV_TRACK\u0010\u00b1\u0001\u0012\u0018\n" +
                        "\u0013KEY_CODE_MEDIA_STOP\u0010\u00b2\u0001\u0012\u001e\n" +
                        "\u0019KEY_CODE_MEDIA_PLAY_PAUSE\u0010\u00b3\u0001\u0012\u0019\n" +
                        "\u0014KEY_CODE_LAUNCH_MAIL\u0010\u00b4\u0001\u0012!\n" +
                        "\u001cKEY_CODE_LAUNCH_MEDIA_SELECT\u0010\u00b5\u0001\u0012\u0019\n" +
                        "\u0014KEY_CODE_LAUNCH_APP1\u0010\u00b6\u0001\u0012\u0019\n" +
                        "\u0014KEY_CODE_LAUNCH_APP2\u0010\u00b7\u0001\u0012\u0016\n" +
                        "\u0011KEY_CODE_OEM_PLUS\u0010\u00bb\u0001\u0012\u0017\n" +
                        "\u0012KEY_CODE_OEM_COMMA\u0010\u00bc\u0001\u0012\u0017\n" +
                        "\u0012KEY_CODE_OEM_MINUS\u0010\u00bd\u0001\u0012\u0018\n" +
                        "\u0013KEY_CODE_OEM_PERIOD\u0010\u00be\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_1\u0010\u00ba\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_2\u0010\u00bf\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_3\u0010\u00c0\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_4\u0010\u00db\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_5\u0010\u00dc\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_6\u0010\u00dd\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_7\u0010\u00de\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_OEM_8\u0010\u00df\u0001\u0012\u0015\n" +
                        "\u0010KEY_CODE_OEM_102\u0010\u00e2\u0001\u0012\u0018\n" +
                        "\u0013KEY_CODE_PROCESSKEY\u0010\u00e5\u0001\u0012\u0014\n" +
                        "\u000fKEY_CODE_PACKET\u0010\u00e7\u0001\u0012\u0012\n\r" +
                        "KEY_CODE_ATTN\u0010\u00f6\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_CRSEL\u0010\u00f7\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_EXSEL\u0010\u00f8\u0001\u0012\u0013\n" +
                        "\u000eKEY_CODE_EREOF\u0010\u00f9\u0001\u0012\u0012\n\r" +
                        "KEY_CODE_PLAY\u0010\u00fa\u0001\u0012\u0012\n\r" +
                        "KEY_CODE_ZOOM\u0010\u00fb\u0001\u0012\u0014\n" +
                        "\u000fKEY_CODE_NONAME\u0010\u00fc\u0001\u0012\u0011\n\f" +
                        "KEY_CODE_PA1\u0010\u00fd\u0001\u0012\u0017\n" +
                        "\u0012KEY_CODE_OEM_CLEAR\u0010\u00fe\u0001\u0012\u001e\n" +
                        "\u0019KEY_CODE_DBE_ALPHANUMERIC\u0010\u00f0\u0001\u001a\u0002\u0010\u0001BZ\n" +
                        "\u0018com.teamdev.jxbrowser.uiB\fKeyCodeProtoP\u0001\u00aa\u0002\u001dDotNetBrowser.Ui.Internal.Rpc\u009a" +
                        "\u00e1\u001a\fKeyCodeProtob\u0006proto3"
        };
        descriptor = com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(
                        descriptorData,
                        new com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor(),
                        });
        com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry registry =
                com.teamdev.jxbrowser.deps.com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(com.teamdev.jxbrowser.internal.rpc.OptionsProto.csharpOuterClassname);
        com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        com.teamdev.jxbrowser.internal.rpc.OptionsProto.getDescriptor();
    }

    private KeyCodeProto() {
    }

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
