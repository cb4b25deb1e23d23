/*
 * Checks the lifecycle of the engine and its browsers, and how events are routed. Closing a
 * browser delivers BrowserClosed, after which the engine reports that browser's id as not open. An
 * event posted for one browser reaches only the observers registered on that browser for that
 * event type, and an unsubscribed observer gets nothing. With a context class loader that has no
 * parent, Engine.newInstance throws IllegalStateException saying no engine was found.
 */
package com.teamdev.jxbrowser.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.event.BrowserClosed;
import com.teamdev.jxbrowser.browser.event.TitleChanged;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.event.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class EngineTest {

    @Test
    void closingBrowserDeliversBrowserClosed() throws InterruptedException {
        Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN);
        Browser browser = engine.newBrowser();
        CountDownLatch closed = new CountDownLatch(1);
        browser.on(BrowserClosed.class, event -> closed.countDown());

        browser.close();

        // Waits up to five seconds, since the event may be delivered after close returns.
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        assertFalse(StubEngine.last().isOpen(((BrowserImpl) browser).id()));
        // Closed by hand because this test does not use try-with-resources.
        engine.close();
    }

    @Test
    void eventReachesOnlyObserversOfItsBrowserAndClass() throws InterruptedException {
        try (Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN)) {
            BrowserImpl browser = (BrowserImpl) engine.newBrowser();
            BrowserImpl other = (BrowserImpl) engine.newBrowser();
            List<Object> received = new CopyOnWriteArrayList<>();
            // Subscribed and then unsubscribed at once. If unsubscribe did nothing, received would
            // hold the title event twice.
            Subscription unsubscribed = browser.on(TitleChanged.class, received::add);
            unsubscribed.unsubscribe();
            browser.on(TitleChanged.class, received::add);
            // The browser itself is never closed, so this observer adds nothing. The TitleChanged
            // observer on other gets nothing because the event carries browser's id.
            browser.on(BrowserClosed.class, received::add);
            other.on(TitleChanged.class, received::add);
            CountDownLatch done = new CountDownLatch(1);
            // Closing other marks the end: the assertions count on the title event, posted first,
            // having been delivered by the time this observer runs.
            other.on(BrowserClosed.class, event -> done.countDown());

            StubEngine.last().post(com.teamdev.jxbrowser.browser.internal.rpc.TitleChanged
                    .newBuilder().setBrowserId(browser.id()).build());
            other.close();

            assertTrue(done.await(5, TimeUnit.SECONDS));
            // The single entry comes from the second TitleChanged observer on browser.
            assertEquals(1, received.size());
            assertTrue(received.get(0) instanceof TitleChanged);
        }
    }

    @Test
    void startFailsWithoutEngineOnClasspath() {
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // A loader whose parent is null and which overrides nothing finds none of the
        // application's classes, so the engine lookup comes up empty.
        thread.setContextClassLoader(new ClassLoader(null) {
        });
        try {
            IllegalStateException e = assertThrows(IllegalStateException.class,
                    () -> Engine.newInstance(RenderingMode.OFF_SCREEN));
            assertTrue(e.getMessage().contains("No engine is found on the classpath"));
        } finally {
            // Restores the original loader, so later code on this thread can find classes again.
            thread.setContextClassLoader(loader);
        }
    }
}
