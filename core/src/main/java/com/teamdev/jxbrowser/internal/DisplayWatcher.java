package com.teamdev.jxbrowser.internal;

/**
 * Watches which display a toolkit's window is on, and tells its observer when it changes.
 *
 * @param <W> the type of the watched window
 */
public abstract class DisplayWatcher<W> {

    /**
     * Receives the new display of the window.
     */
    public interface Observer {

        void onDisplayChanged(Display display);
    }

    private final Observer observer;
    private Display display;

    protected DisplayWatcher(Observer observer) {
        this.observer = observer;
    }

    /**
     * Starts watching the window.
     */
    public abstract void attach(W window);

    /**
     * Tells the observer about the display, unless the window is already known to be on it.
     */
    protected void changeDisplay(Display display) {
        if (!display.equals(this.display)) {
            this.display = display;
            observer.onDisplayChanged(display);
        }
    }
}
