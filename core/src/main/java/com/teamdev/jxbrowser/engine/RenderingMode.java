package com.teamdev.jxbrowser.engine;

/**
 * How the engine shows a browser's pages in a view.
 */
public enum RenderingMode {

    /**
     * The engine paints into memory that the view draws.
     */
    OFF_SCREEN,

    /**
     * The engine draws with the GPU into a native window that the view gives it.
     */
    HARDWARE_ACCELERATED
}
