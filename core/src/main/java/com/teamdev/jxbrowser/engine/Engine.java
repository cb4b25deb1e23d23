package com.teamdev.jxbrowser.engine;

import static com.teamdev.jxbrowser.deps.com.google.common.base.Preconditions.checkState;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.engine.internal.EngineProvider;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * A running browser engine and the browsers it holds.
 */
public interface Engine extends AutoCloseable {

    /**
     * Starts the engine that is found on the classpath.
     *
     * @throws IllegalStateException when there is no engine on the classpath
     */
    static Engine newInstance(EngineOptions options) {
        Iterator<EngineProvider> engines = ServiceLoader.load(EngineProvider.class).iterator();
        checkState(engines.hasNext(), "No engine is found on the classpath. "
                + "Add the engine's binaries to the classpath.");
        return new EngineImpl(options, engines.next());
    }

    /**
     * Starts the engine that is found on the classpath in the given rendering mode.
     */
    static Engine newInstance(RenderingMode renderingMode) {
        return newInstance(EngineOptions.of(renderingMode));
    }

    EngineOptions options();

    /**
     * Creates a browser in this engine.
     */
    Browser newBrowser();

    /**
     * Closes the browsers of this engine and stops it.
     */
    @Override
    void close();
}
