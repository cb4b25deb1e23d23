/*
 * Checks every method declared on BrowserEvents through reflection. For each method, the test
 * builds an empty message of the method's return type with only browser_id set and posts it from
 * the engine. It then receives the message through an observer registered for the method's
 * parameter type. Finally it checks that the method returns the very object it was given and that
 * this object equals the message sent.
 */
package com.teamdev.jxbrowser.browser.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.deps.com.google.protobuf.Message;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class BrowserEventsTest {

    @Test
    void castReturnsTheEventTheEngineSent() throws Exception {
        try (Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN)) {
            int casts = 0;
            for (Method cast : BrowserEvents.class.getDeclaredMethods()) {
                // A new browser for each method gives each message its own browser id and its own
                // observer.
                BrowserImpl browser = (BrowserImpl) engine.newBrowser();
                Class<?> publicType = cast.getParameterTypes()[0];
                // The return type is a protobuf message class, so its static newBuilder is called
                // reflectively with a null receiver.
                Message.Builder builder = (Message.Builder) cast.getReturnType()
                        .getMethod("newBuilder").invoke(null);
                builder.setField(builder.getDescriptorForType().findFieldByName("browser_id"),
                        browser.id());
                Message sent = builder.build();
                CompletableFuture<Object> received = new CompletableFuture<>();
                browser.on(publicType, received::complete);

                StubEngine.last().post(sent);

                Object event = received.get(5, TimeUnit.SECONDS);
                // The cast hands back its argument unchanged, and the event equals the message
                // that was posted.
                assertSame(event, cast.invoke(null, event));
                assertEquals(sent, event);
                casts++;
            }
            // The count fails the test when a method is added to or removed from BrowserEvents and
            // this number is not changed with it.
            assertEquals(19, casts);
        }
    }
}
