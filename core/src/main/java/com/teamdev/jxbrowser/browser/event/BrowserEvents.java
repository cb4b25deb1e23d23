/*
 * Narrows public browser, frame and capture event interfaces to their concrete rpc message classes
 * with plain downcasts. Each cast overload is chosen at compile time from the argument's static
 * type, so callers write cast(event) and get the matching implementation type. A null argument
 * comes back as null. An object that implements the public interface without being the rpc class
 * throws ClassCastException. The class is package-private, so only code in the event package can
 * use it.
 */
package com.teamdev.jxbrowser.browser.event;

/**
 * A utility class that provides cast methods from the public event types
 * to their implementations in the internal rpc packages.
 */
final class BrowserEvents {

    /**
     * Private constructor, because the class only groups static helpers.
     */
    private BrowserEvents() {
    }

    /**
     * The public type SpellCheckCompleted maps to the frame rpc package rather than the browser
     * one, and the same holds for FrameCreated and FrameDeleted further down.
     */
    static com.teamdev.jxbrowser.frame.internal.rpc.SpellCheckCompleted cast(SpellCheckCompleted arg) {
        return (com.teamdev.jxbrowser.frame.internal.rpc.SpellCheckCompleted) arg;
    }

    /**
     * Public and rpc types share simple names, so each overload is told apart only by its
     * parameter type.
     */
    static com.teamdev.jxbrowser.browser.internal.rpc.BrowserBecameResponsive cast(BrowserBecameResponsive arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.BrowserBecameResponsive) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.BrowserBecameUnresponsive cast(BrowserBecameUnresponsive arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.BrowserBecameUnresponsive) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed cast(BrowserClosed arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.ConsoleMessageReceived cast(ConsoleMessageReceived arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.ConsoleMessageReceived) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FocusGained cast(FocusGained arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FocusGained) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FocusLost cast(FocusLost arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FocusLost) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FullScreenEntered cast(FullScreenEntered arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FullScreenEntered) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FullScreenExited cast(FullScreenExited arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FullScreenExited) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.StatusChanged cast(StatusChanged arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.StatusChanged) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.TitleChanged cast(TitleChanged arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.TitleChanged) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FaviconChanged cast(FaviconChanged arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FaviconChanged) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.UpdateBoundsRequested cast(UpdateBoundsRequested arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.UpdateBoundsRequested) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.FocusRequested cast(FocusRequested arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.FocusRequested) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessStarted cast(RenderProcessStarted arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessStarted) arg;
    }

    static com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessTerminated cast(RenderProcessTerminated arg) {
        return (com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessTerminated) arg;
    }

    /**
     * The result is the frame rpc message, so callers read frame creation data from the message
     * accessors.
     */
    static com.teamdev.jxbrowser.frame.internal.rpc.FrameCreated cast(FrameCreated arg) {
        return (com.teamdev.jxbrowser.frame.internal.rpc.FrameCreated) arg;
    }

    static com.teamdev.jxbrowser.frame.internal.rpc.FrameDeleted cast(FrameDeleted arg) {
        return (com.teamdev.jxbrowser.frame.internal.rpc.FrameDeleted) arg;
    }

    /**
     * This is the single overload that targets the capture rpc package.
     */
    static com.teamdev.jxbrowser.capture.internal.rpc.CaptureSessionStarted cast(CaptureSessionStarted arg) {
        return (com.teamdev.jxbrowser.capture.internal.rpc.CaptureSessionStarted) arg;
    }
}
