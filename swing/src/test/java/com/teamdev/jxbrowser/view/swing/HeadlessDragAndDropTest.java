/*
 * Checks that, when AWT runs headless, drag-and-drop stays off and leaves the engine alone:
 * disabling does not reach the stub engine's flag, and enabling cannot turn drag-and-drop on.
 */
package com.teamdev.jxbrowser.view.swing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;

import java.awt.GraphicsEnvironment;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs without a display: the build gives each test class a JVM of its own.
 */
class HeadlessDragAndDropTest {

    @BeforeAll
    static void removeDisplay() {
        // Set before the test reads the graphics environment; the test then asserts that the
        // setting took effect.
        System.setProperty("java.awt.headless", "true");
    }

    @Test
    void dragAndDropDoesNothingWithoutDisplay() {
        assertTrue(GraphicsEnvironment.isHeadless());
        try (Engine engine = Engine.newInstance(RenderingMode.OFF_SCREEN)) {
            BrowserImpl browser = (BrowserImpl) engine.newBrowser();
            DragAndDrop dragAndDrop = BrowserView.newInstance(browser).dragAndDrop();

            dragAndDrop.disable();

            assertTrue(StubEngine.last().state(browser.id()).dragAndDropEnabled);
            assertFalse(dragAndDrop.isEnabled());
            dragAndDrop.enable();
            assertFalse(dragAndDrop.isEnabled());
        }
    }
}
