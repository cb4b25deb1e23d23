// A stand-in for the browser engine (Chromium), which is not rebuilt here: see README.md.
package chromium.stub;

import com.teamdev.jxbrowser.browser.internal.rpc.DragRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the engine stand-in has received for a browser's widget, for tests to read.
 */
public final class BrowserState {

    public volatile boolean shown;
    public volatile boolean focused;
    public volatile boolean minimized;
    public volatile boolean dragAndDropEnabled = true;
    public volatile Rect boundsInWindow = Rect.getDefaultInstance();
    public volatile Rect boundsInScreen = Rect.getDefaultInstance();
    public volatile String displayId = "";
    /**
     * The native window the widget is attached to, or 0.
     */
    public volatile long nativeId;
    /**
     * The color of the frames the stand-in paints, as 0xAARRGGBB.
     */
    public volatile int color = 0xFF2E7D32;
    public final AtomicInteger paintedFrames = new AtomicInteger();
    public final List<InputEvent> input = new CopyOnWriteArrayList<>();
    /**
     * The drags over the view, in order: entered (with metadata), over, dropped (with data).
     */
    public final List<DragRequest> drags = new CopyOnWriteArrayList<>();
}
