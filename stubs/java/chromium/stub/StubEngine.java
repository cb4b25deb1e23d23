// A stand-in for the browser engine (Chromium), which is not rebuilt here: see README.md.
package chromium.stub;

import com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed;
import com.teamdev.jxbrowser.browser.internal.rpc.CreatePopup;
import com.teamdev.jxbrowser.browser.internal.rpc.DragStarted;
import com.teamdev.jxbrowser.browser.internal.rpc.DropData;
import com.teamdev.jxbrowser.browser.internal.rpc.OpenPopup;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Descriptors.Descriptor;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Empty;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.internal.rpc.BrowserId;
import com.teamdev.jxbrowser.internal.rpc.Connection;
import com.teamdev.jxbrowser.ui.internal.rpc.Rect;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The engine stand-in: it holds browsers and their JavaScript objects, answers the calls of the
 * library, and sends events and callback requests from its own thread. It renders no page.
 *
 * <p>Tests play the engine's part through it: {@link #last()} is the engine started last.
 */
public final class StubEngine implements Connection {

    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static volatile StubEngine last;

    private final Consumer<Message> listener;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread engineThread = new Thread(r, "Engine stand-in");
        engineThread.setDaemon(true);
        return engineThread;
    });
    private final Map<String, Function<Message, Message>> methods = new ConcurrentHashMap<>();
    private final Set<BrowserId> browsers = ConcurrentHashMap.newKeySet();
    private final Set<List<Object>> subscriptions = ConcurrentHashMap.newKeySet();
    private final Map<List<Object>, LinkedBlockingQueue<CompletableFuture<Message>>> answers =
            new ConcurrentHashMap<>();
    private final JsHeap heap = new JsHeap(this);
    private final Widgets widgets = new Widgets(this);

    private StubEngine(Consumer<Message> listener) {
        this.listener = listener;
        register("teamdev.browsercore.browser.Browsers/Create", request -> {
            BrowserId id = BrowserId.newBuilder().setValue(NEXT_ID.incrementAndGet()).build();
            browsers.add(id);
            return id;
        });
        register("teamdev.browsercore.browser.Browsers/Close", request -> {
            BrowserId id = (BrowserId) request;
            if (browsers.remove(id)) {
                heap.drop(id.getValue());
                widgets.drop(id);
                post(BrowserClosed.newBuilder().setBrowserId(id).build());
            }
            return Empty.getDefaultInstance();
        });
    }

    static StubEngine start(Consumer<Message> listener) {
        last = new StubEngine(listener);
        return last;
    }

    /**
     * Returns the engine started last.
     */
    public static StubEngine last() {
        return last;
    }

    public JsHeap heap() {
        return heap;
    }

    public Widgets widgets() {
        return widgets;
    }

    /**
     * Returns what the widget of the browser has received.
     */
    public BrowserState state(BrowserId browser) {
        return widgets.state(browser);
    }

    /**
     * Opens a popup as a page of the browser does: asks the browser's
     * {@code CreatePopupCallback}, creates the popup's browser and asks the
     * {@code OpenPopupCallback} to show it.
     *
     * @return the popup's browser
     */
    public BrowserId openPopup(BrowserId browser, Rect bounds) {
        ask(CreatePopup.newBuilder()
                .setTarget(browser)
                .setRequest(CreatePopup.Request.getDefaultInstance())
                .build());
        BrowserId popup = call("teamdev.browsercore.browser.Browsers/Create",
                Empty.getDefaultInstance());
        ask(OpenPopup.newBuilder()
                .setTarget(browser)
                .setRequest(OpenPopup.Request.newBuilder()
                        .setPopupBrowserId(popup)
                        .setInitialBounds(bounds))
                .build());
        return popup;
    }

    /**
     * Starts dragging the data out of the browser's view, as a page does.
     */
    public void startDrag(BrowserId browser, DropData data) {
        post(DragStarted.newBuilder().setBrowserId(browser).setDropData(data).build());
    }

    public boolean isOpen(BrowserId browser) {
        return browsers.contains(browser);
    }

    /**
     * Adds a method of the engine's services.
     */
    @SuppressWarnings("unchecked")
    <M extends Message> void register(String method, Function<M, Message> body) {
        methods.put(method, (Function<Message, Message>) body);
    }

    /**
     * Sends an event, or any message, to the library from the engine's thread.
     */
    public void post(Message message) {
        execute(() -> listener.accept(message));
    }

    /**
     * Runs the task on the engine's thread, after the messages posted before it.
     */
    void execute(Runnable task) {
        thread.execute(task);
    }

    /**
     * Tells whether a callback is set for the target: {@code prototype} is a message of the
     * callback's type.
     */
    public boolean isSubscribed(Message prototype, Message target) {
        return subscriptions.contains(key(prototype, target));
    }

    /**
     * Asks the callback that the message's target has set, and returns its answer: the
     * {@code response} of the callback's message.
     *
     * @param request a callback's message with its {@code target} and {@code request}
     * @throws IllegalStateException when no callback is set or none answers in 10 seconds
     */
    public Message ask(Message request) {
        Descriptor type = request.getDescriptorForType();
        Message target = (Message) request.getField(type.findFieldByName("target"));
        if (!isSubscribed(request, target)) {
            throw new IllegalStateException("No callback is set for " + type.getFullName());
        }
        CompletableFuture<Message> answer = new CompletableFuture<>();
        answers.computeIfAbsent(key(request, target), k -> new LinkedBlockingQueue<>())
               .add(answer);
        post(request);
        try {
            Message response = answer.get(10, TimeUnit.SECONDS);
            return (Message) response.getField(type.findFieldByName("response"));
        } catch (Exception e) {
            throw new IllegalStateException("The callback did not answer.", e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R extends Message> R call(String method, Message request) {
        Function<Message, Message> body = methods.get(method);
        if (body == null) {
            throw new UnsupportedOperationException("The engine stand-in has no " + method);
        }
        return (R) body.apply(request);
    }

    /**
     * Receives a callback's subscription or answer.
     */
    @Override
    public void send(Message message) {
        Descriptor type = message.getDescriptorForType();
        Message target = (Message) message.getField(type.findFieldByName("target"));
        List<Object> key = key(message, target);
        if (message.hasField(type.findFieldByName("subscribe"))) {
            if ((Boolean) message.getField(type.findFieldByName("subscribe"))) {
                subscriptions.add(key);
            } else {
                subscriptions.remove(key);
            }
        } else if (message.hasField(type.findFieldByName("response"))) {
            CompletableFuture<Message> answer =
                    answers.getOrDefault(key, new LinkedBlockingQueue<>()).poll();
            if (answer != null) {
                answer.complete(message);
            }
        }
    }

    @Override
    public void close() {
        browsers.forEach(id -> call("teamdev.browsercore.browser.Browsers/Close", id));
        thread.shutdown();
    }

    private static List<Object> key(Message message, Message target) {
        return Arrays.asList(message.getDescriptorForType().getFullName(), target);
    }
}
