// A stand-in for the browser engine (Chromium), which is not rebuilt here: see README.md.
package chromium.stub;

import com.teamdev.jxbrowser.browser.internal.rpc.AttachRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogBoundsUpdated;
import com.teamdev.jxbrowser.browser.internal.rpc.DialogClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.DisplayRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.DragAndDropEnabled;
import com.teamdev.jxbrowser.browser.internal.rpc.DragRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.InputEvent;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.WebDialogCreated;
import com.teamdev.jxbrowser.browser.internal.rpc.WidgetBounds;
import com.teamdev.jxbrowser.deps.com.google.protobuf.BoolValue;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.MemoryId;
import com.teamdev.jxbrowser.internal.rpc.WebDialogId;
import com.teamdev.jxbrowser.ui.internal.rpc.Point;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;
import com.teamdev.jxbrowser.ui.internal.rpc.Size;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The widgets of the engine stand-in's browsers: it keeps what each receives in its
 * {@link BrowserState}, and paints a frame of one plain color into shared memory whenever a shown
 * widget gets new bounds. It also plays the web dialogs.
 */
public final class Widgets {

    private static final String SERVICE = "teamdev.browsercore.browser.BrowserWidget/";
    private static final AtomicInteger NEXT_DIALOG_ID = new AtomicInteger();

    private final StubEngine engine;
    private final Map<BrowserId, BrowserState> states = new ConcurrentHashMap<>();
    private final ExecutorService renderer = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Engine stand-in renderer");
        thread.setDaemon(true);
        return thread;
    });

    Widgets(StubEngine engine) {
        this.engine = engine;
        onBrowser("Show", id -> {
            state(id).shown = true;
            paint(id);
        });
        onBrowser("Hide", id -> state(id).shown = false);
        onBrowser("Focus", id -> state(id).focused = true);
        onBrowser("Unfocus", id -> state(id).focused = false);
        onBrowser("Detach", id -> state(id).nativeId = 0);
        onBrowser("OnPainted", id -> state(id).paintedFrames.incrementAndGet());
        onBrowser("Minimize", id -> state(id).minimized = true);
        onBrowser("Restore", id -> state(id).minimized = false);
        onBrowser("DragExit", id -> state(id).drags.add(DragRequest.getDefaultInstance()));
        on("Attach", (AttachRequest request) -> {
            state(request.getBrowserId()).nativeId = request.getNativeId();
            return BoolValue.of(request.getNativeId() != 0);
        });
        on("SetBounds", (WidgetBounds request) -> {
            BrowserState state = state(request.getBrowserId());
            state.boundsInWindow = request.getInWindow();
            state.boundsInScreen = request.getInScreen();
            paint(request.getBrowserId());
            return Empty.getDefaultInstance();
        });
        on("SetDisplay", (DisplayRequest request) -> {
            state(request.getBrowserId()).displayId = request.getDisplayId();
            return Empty.getDefaultInstance();
        });
        on("Dispatch", (InputEvent request) -> {
            state(request.getBrowserId()).input.add(request);
            return Empty.getDefaultInstance();
        });
        Function<DragRequest, Message> drag = request -> {
            state(request.getBrowserId()).drags.add(request);
            return Empty.getDefaultInstance();
        };
        on("DragEnter", drag);
        on("DragOver", drag);
        on("Drop", drag);
        on("SetDragAndDropEnabled", (DragAndDropEnabled request) -> {
            state(request.getBrowserId()).dragAndDropEnabled = request.getEnabled();
            return Empty.getDefaultInstance();
        });
        on("IsDragAndDropEnabled",
                (BrowserId id) -> BoolValue.of(state(id).dragAndDropEnabled));
    }

    /**
     * Returns what the widget of the browser has received.
     */
    public BrowserState state(BrowserId browser) {
        return states.computeIfAbsent(browser, id -> new BrowserState());
    }

    /**
     * Shows a web dialog at the bounds over the browser's page, and paints it in the state's
     * color once the view has set its paint callback.
     */
    public WebDialogId createDialog(BrowserId browser, Rect bounds) {
        WebDialogId id = WebDialogId.newBuilder().setValue(NEXT_DIALOG_ID.incrementAndGet()).build();
        engine.post(WebDialogCreated.newBuilder()
                .setBrowserId(browser)
                .setWebDialogId(id)
                .setInitialBounds(bounds)
                .setScaleFactor(1)
                .build());
        engine.execute(() -> renderer.execute(() -> {
            if (engine.isSubscribed(PaintDialog.getDefaultInstance(), id)) {
                askFrame(browser, PaintDialog.newBuilder()
                        .setTarget(id)
                        .setRequest(PaintDialog.Request.newBuilder()
                                .setPaintRequest(frame("dialog-" + id.getValue(),
                                        bounds.getSize(), state(browser).color)))
                        .build(), id);
            }
        }));
        return id;
    }

    public void moveDialog(WebDialogId dialog, Rect bounds) {
        engine.post(DialogBoundsUpdated.newBuilder()
                .setWebDialogId(dialog).setBounds(bounds).setScaleFactor(1).build());
    }

    public void closeDialog(WebDialogId dialog) {
        engine.post(DialogClosed.newBuilder().setWebDialogId(dialog).build());
    }

    void drop(BrowserId browser) {
        states.remove(browser);
    }

    /**
     * Paints a frame of the view's size when the widget is shown and, by the time the frame is
     * asked, its browser is open and its view has set the paint callback. The renderer's thread
     * writes each frame once the view has answered the one before.
     */
    private void paint(BrowserId browser) {
        BrowserState state = state(browser);
        Size size = state.boundsInWindow.getSize();
        if (!state.shown || size.getWidth() == 0 || size.getHeight() == 0) {
            return;
        }
        renderer.execute(() -> {
            if (engine.isOpen(browser)
                    && engine.isSubscribed(Paint.getDefaultInstance(), browser)) {
                askFrame(browser, Paint.newBuilder()
                        .setTarget(browser)
                        .setRequest(Paint.Request.newBuilder()
                                .setPaintRequest(frame("browser-" + browser.getValue(), size,
                                        state.color)))
                        .build(), browser);
            }
        });
    }

    /**
     * Asks the paint callback of the target for the frame, and drops the frame quietly, as an
     * engine does, when the ask fails because the browser has closed or its view no longer takes
     * the callback in the meantime.
     */
    private void askFrame(BrowserId browser, Message request, Message target) {
        try {
            engine.ask(request);
        } catch (RuntimeException e) {
            if (engine.isOpen(browser) && engine.isSubscribed(request, target)) {
                throw e;
            }
        }
    }

    /**
     * Fills shared memory with a frame of one color, 4 bytes a pixel in BGRA order.
     */
    private static PaintRequest frame(String name, Size size, int color) {
        String fileName = "engine-stand-in-" + ProcessHandle.current().pid() + "-" + name;
        ByteBuffer pixels = ByteBuffer.allocate(size.getWidth() * size.getHeight() * 4);
        while (pixels.hasRemaining()) {
            pixels.put((byte) color).put((byte) (color >> 8)).put((byte) (color >> 16))
                  .put((byte) (color >>> 24));
        }
        try {
            Path file = Paths.get(System.getProperty("java.io.tmpdir"), fileName);
            Files.write(file, pixels.array());
            file.toFile().deleteOnExit();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return PaintRequest.newBuilder()
                .setViewSize(size)
                .setDirtyRect(Rect.newBuilder().setOrigin(Point.getDefaultInstance()).setSize(size))
                .setScaleFactor(1)
                .setMemoryId(MemoryId.newBuilder().setValue(fileName))
                .build();
    }

    private void onBrowser(String method, Consumer<BrowserId> body) {
        on(method, (BrowserId id) -> {
            body.accept(id);
            return Empty.getDefaultInstance();
        });
    }

    private <M extends Message> void on(String method, Function<M, Message> body) {
        engine.register(SERVICE + method, body);
    }
}
