/*
 * Holds the rendering mode an engine starts with; the mode can't be null, and Engine.newInstance
 * hands these options to EngineImpl.
 */
package com.teamdev.jxbrowser.engine;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkNotNull;

/**
 * The options an engine is started with.
 */
public final class EngineOptions {

    private final RenderingMode renderingMode;

    private EngineOptions(RenderingMode renderingMode) {
        // A null mode throws NullPointerException here, so renderingMode() never returns null.
        this.renderingMode = checkNotNull(renderingMode);
    }

    public static EngineOptions of(RenderingMode renderingMode) {
        return new EngineOptions(renderingMode);
    }

    public RenderingMode renderingMode() {
        return renderingMode;
    }
}
