// A stand-in for the browser engine (Chromium), which is not rebuilt here: see README.md.
package chromium.stub;

import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.internal.EngineProvider;
import com.teamdev.jxbrowser.internal.rpc.Connection;

import java.util.function.Consumer;

/**
 * Starts the engine stand-in in this process.
 */
public final class StubEngineProvider implements EngineProvider {

    @Override
    public Connection start(Consumer<Message> listener) {
        return StubEngine.start(listener);
    }
}
