/*
 * Checks that DefaultCallbacks built for a browser registers each added callback under the
 * callback interface it implements, and removes them again. The test adds a popup callback as a
 * lambda and an alert callback as a class, then registers both. It asks the engine a CreatePopup
 * and an Alert request for the browser and expects the answers those callbacks give. After
 * unregister, the engine reports no subscription for either message on that browser id.
 */
package com.teamdev.jxbrowser.callback.internal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.browser.callback.BrowserCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.rpc.Alert;
import com.teamdev.jxbrowser.browser.internal.rpc.CreatePopup;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;

import org.junit.jupiter.api.Test;

class DefaultCallbacksTest {

    @Test
    void registersEachCallbackAsItsTypeAndUnregistersIt() {
        try (Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN)) {
            BrowserImpl browser = (BrowserImpl) engine.newBrowser();
            StubEngine stub = StubEngine.last();
            // The cast gives the lambda the type CreatePopupCallback, which is the type it is
            // expected to be registered under.
            DefaultCallbacks<BrowserCallback> callbacks = DefaultCallbacks.of(browser)
                    .add((CreatePopupCallback) params -> CreatePopupCallback.Response.create())
                    .add(new OkAlert())
                    .build();

            callbacks.register();

            // A default request is enough here, since the target id alone routes it to the
            // registered callback.
            assertTrue(((CreatePopup.Response) stub.ask(CreatePopup.newBuilder()
                    .setTarget(browser.id())
                    .setRequest(CreatePopup.Request.getDefaultInstance())
                    .build())).hasCreate());
            assertTrue(((Alert.Response) stub.ask(Alert.newBuilder()
                    .setTarget(browser.id())
                    .setRequest(Alert.Request.getDefaultInstance())
                    .build())).hasOk());

            callbacks.unregister();

            // Subscription is checked per message type and browser id, and neither may remain
            // after unregister.
            assertFalse(stub.isSubscribed(CreatePopup.getDefaultInstance(), browser.id()));
            assertFalse(stub.isSubscribed(Alert.getDefaultInstance(), browser.id()));
        }
    }

    /**
     * Answers every alert with ok, which is why the Alert response above has its ok field set.
     */
    private static final class OkAlert implements AlertCallback {

        @Override
        public void on(Params params, Action action) {
            action.ok();
        }
    }
}
