/*
 * Checks the Java wrappers of JavaScript arrays, maps, array buffers and objects. Each test
 * creates values in the JsHeap of StubEngine.last() for a new browser and turns the returned
 * JsValue into a Java object through JavaValue. It then reads and changes the value through
 * JsArray, JsMap or JsArrayBuffer, sometimes checking the heap directly. Numbers come back as
 * Double, a value that is a heap object comes back with that object's id, and once the browser is
 * closed its values throw IllegalStateException.
 */
package com.teamdev.jxbrowser.js.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chromium.stub.JsHeap;
import chromium.stub.StubEngine;
import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.frame.internal.convert.JavaValue;
import com.teamdev.jxbrowser.js.JsArray;
import com.teamdev.jxbrowser.js.JsArrayBuffer;
import com.teamdev.jxbrowser.js.JsMap;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.js.internal.rpc.JsValue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JsObjectsTest {

    private Engine engine;
    private BrowserImpl browser;
    private JsHeap heap;

    @BeforeEach
    void start() {
        engine = Engine.newInstance(RenderingMode.OFF_SCREEN);
        browser = (BrowserImpl) engine.newBrowser();
        heap = StubEngine.last().heap();
    }

    @AfterEach
    void stop() {
        engine.close();
    }

    /**
     * Generic, so each test can assign the result to the interface it expects. A wrong kind fails
     * with ClassCastException at that assignment.
     */
    private <T> T java(JsValue value) {
        return JavaValue.from(value).toReturnValue();
    }

    @Test
    void array() {
        // An array of four: the string a, the number 2, a nested array holding true, and an empty
        // map.
        JsArray array = java(heap.newArray(browser.id(), "a", 2,
                heap.newArray(browser.id(), true), heap.newMap(browser.id())));

        assertEquals(4, array.length());
        assertEquals("a", array.<String>get(0));
        assertTrue(array.<JsArray>get(2).<Boolean>get(0));
        assertTrue(array.get(3) instanceof JsMap);

        // Setting index 5 on an array of length 4 grows it to 6, and index 4 is left unset and
        // reads as null.
        assertTrue(array.set(5, "f"));
        assertEquals(6, array.length());
        assertNull(array.get(4));
        // The write is checked in the heap itself, found by the array's object id, and not only
        // through the wrapper.
        assertEquals(JsHeap.value("f"),
                heap.array(((JsArrayImpl) array).objectId()).get(5));
        // The number 2 comes back as the Double 2.0.
        assertEquals(Arrays.asList("a", 2.0), array.toList().subList(0, 2));
        // Fails because not every element is a String.
        assertThrows(IllegalArgumentException.class, () -> array.toList(String.class));

        // Indexes are checked at both ends. For get, -1 and 6 (equal to the length) fail. For set,
        // -1 and one past MAX_ARRAY_INDEX fail.
        assertThrows(IllegalArgumentException.class, () -> array.get(-1));
        assertThrows(IllegalArgumentException.class, () -> array.get(6));
        assertThrows(IllegalArgumentException.class, () -> array.set(-1, 0));
        assertThrows(IllegalArgumentException.class,
                () -> array.set(JsArrayImpl.MAX_ARRAY_INDEX + 1, 0));
    }

    @Test
    void arrayOfOneClass() {
        JsArray array = java(heap.newArray(browser.id(), "x", "y"));

        assertEquals(Arrays.asList("x", "y"), array.toList(String.class));
    }

    @Test
    void map() {
        // Starts with the entries b to 1 and a to 2, in that order.
        JsMap map = java(heap.newMap(browser.id(), "b", 1, "a", 2));

        // set returns the map so calls chain, and 4.0 is stored as a number key.
        map.set("c", 3).set(4.0, "d");

        assertEquals(4, map.size());
        assertEquals(3.0, map.<Double>get("c"));
        // has(4) finds the key stored as 4.0, so the int 4 and the double 4.0 count as one key.
        assertTrue(map.has(4));
        // delete returns true only while the key is present, so the second call returns false.
        assertTrue(map.delete("b"));
        assertFalse(map.delete("b"));
        assertNull(map.get("b"));
        // The remaining keys keep insertion order: a, c, then 4.0, with b gone. The next line
        // checks this order on toMap itself.
        Map<Object, Object> expected = new LinkedHashMap<>();
        expected.put("a", 2.0);
        expected.put("c", 3.0);
        expected.put(4.0, "d");
        assertEquals(expected, map.toMap());
        assertEquals(Arrays.asList("a", "c", 4.0), Arrays.asList(map.toMap().keySet().toArray()));
        // Fails while the number key 4.0 is present. After it is deleted, every key is a String
        // and every value a Double, so the typed call succeeds.
        assertThrows(IllegalArgumentException.class, () -> map.toMap(String.class, Double.class));
        map.delete(4.0);
        assertEquals(2.0, map.toMap(String.class, Double.class).get("a"));

        map.clear();

        assertEquals(0, map.size());
    }

    @Test
    void arrayBuffer() {
        JsArrayBuffer buffer = java(heap.newArrayBuffer(browser.id(), new byte[]{1, 2, 3}));

        assertEquals(3, buffer.length());
        assertArrayEquals(new byte[]{1, 2, 3}, buffer.bytes());
    }

    @Test
    void valuesOfEachKindConvertBothWays() {
        // Each value below is written into this empty array at its own index and then read back as
        // a list.
        JsArray array = java(heap.newArray(browser.id()));
        JsObject object = java(heap.newObject(browser.id()));
        List<Object> values = Arrays.asList(null, true, 1.5, "s", object, array,
                java(heap.newMap(browser.id())), java(heap.newArrayBuffer(browser.id(), new byte[0])));
        for (int i = 0; i < values.size(); i++) {
            array.set(i, values.get(i));
        }

        List<Object> back = array.toList();

        // null, the boolean, the double and the string come back equal. The four wrapped kinds
        // come back as their implementation classes, and the plain object keeps its object id.
        assertEquals(values.subList(0, 4), back.subList(0, 4));
        assertEquals(Arrays.asList(JsObjectImpl.class, JsArrayImpl.class, JsMapImpl.class,
                        JsArrayBufferImpl.class),
                Arrays.asList(back.get(4).getClass(), back.get(5).getClass(),
                        back.get(6).getClass(), back.get(7).getClass()));
        assertEquals(((JsObjectImpl) object).objectId(), ((JsObjectImpl) back.get(4)).objectId());
        // A JsValue holding the integer 3 converts to 3.0 when a Double is asked for.
        assertEquals(3.0, JavaValue.from(JsHeap.value(3)).toObject(Double.class));
        // A plain Object has no JavaScript counterpart and is rejected.
        assertThrows(IllegalArgumentException.class, () -> array.set(0, new Object()));
    }

    @Test
    void objectOfClosedBrowserIsClosed() throws InterruptedException {
        JsArray array = java(heap.newArray(browser.id(), 1));
        // Kept unconverted, so the last check shows that conversion itself fails after the close.
        JsValue value = heap.newArray(browser.id());
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        browser.on(com.teamdev.jxbrowser.browser.event.BrowserClosed.class,
                event -> closed.countDown());

        browser.close();
        // Waits for BrowserClosed, so the checks below run after the close has been delivered.
        closed.await();

        assertThrows(IllegalStateException.class, () -> array.set(0, 2));
        assertThrows(IllegalStateException.class, array::toList);
        assertThrows(IllegalStateException.class, () -> JavaValue.from(value).toObject());
    }
}
