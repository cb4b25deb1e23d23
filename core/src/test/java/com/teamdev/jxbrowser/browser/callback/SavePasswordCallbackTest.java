/*
 * Checks the save-password callback from both sides. A handler set on a browser receives the URL
 * and login of a SavePassword request that the test asks through StubEngine.last(), and its answer
 * comes back as the response. An Action built on a consumer passes on one answer and refuses a
 * second. Each test gets a new off-screen engine and browser, and the engine is closed after the
 * test.
 */
package com.teamdev.jxbrowser.browser.callback;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.password.internal.rpc.SavePassword;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SavePasswordCallbackTest {

    private Engine engine;
    private BrowserImpl browser;

    @BeforeEach
    void start() {
        engine = Engine.newInstance(RenderingMode.OFF_SCREEN);
        browser = (BrowserImpl) engine.newBrowser();
    }

    @AfterEach
    void stop() {
        engine.close();
    }

    /**
     * Addresses the request to this test's browser by its id, so it reaches the callback set on
     * that browser. Only the URL and the login are filled in.
     */
    private SavePassword request() {
        return SavePassword.newBuilder()
                .setTarget(browser.id())
                .setRequest(SavePassword.Request.newBuilder()
                        .setUrl("https://example.com/login")
                        .setLogin("john"))
                .build();
    }

    @Test
    void callbackReadsParamsAndAnswers() {
        List<String> params = new CopyOnWriteArrayList<>();
        browser.set(SavePasswordCallback.class, (p, action) -> {
            params.add(p.url());
            params.add(p.login());
            action.neverSave();
        });

        // The assertions below rely on ask returning the response after the callback has run and
        // answered, so params is already filled.
        SavePassword.Response response = (SavePassword.Response) StubEngine.last().ask(request());

        assertEquals(List.of("https://example.com/login", "john"), params);
        assertTrue(response.hasNeverSave());
    }

    @Test
    void actionAnswersOnce() {
        List<SavePassword.Response> sent = new CopyOnWriteArrayList<>();
        // The Action is built on the consumer that receives its response. Here that consumer
        // collects into sent, so the test can count what was passed on.
        SavePasswordCallback.Action action = new SavePasswordCallback.Action(sent::add);

        action.save();

        // Once save has answered, a second answer throws IllegalStateException and passes nothing
        // on, so sent holds one response, and that response is a save.
        assertThrows(IllegalStateException.class, action::neverSave);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).hasSave());
    }
}
