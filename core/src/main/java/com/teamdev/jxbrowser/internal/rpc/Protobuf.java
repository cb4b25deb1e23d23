package com.teamdev.jxbrowser.internal.rpc;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;

/**
 * Shortcuts for the messages of the protobuf library.
 */
public final class Protobuf {

    private Protobuf() {
    }

    public static Empty empty() {
        return Empty.getDefaultInstance();
    }
}
