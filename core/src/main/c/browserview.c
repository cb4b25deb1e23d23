/*
 * The Linux half of the toolkit helpers that the HARDWARE_ACCELERATED mode needs: the native
 * windows of the views, which the engine draws into.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <jawt.h>
#include <jawt_md.h>
#include <X11/Xlib.h>
#include <X11/Xutil.h>
#include <dlfcn.h>
#include <unistd.h>

/* How long the beacon window may take to appear on the screen. */
#define BEACON_ATTEMPTS 100
#define BEACON_ATTEMPT_MICROSECONDS 20000

/*
 * Returns the shown window below `window` whose bounds on the screen are exactly the given ones,
 * or 0.
 */
static Window find_by_bounds(Display *display, Window root, Window window,
                             int x, int y, int width, int height) {
    Window parent, *children = NULL, found = 0;
    unsigned int count = 0;
    if (!XQueryTree(display, window, &root, &parent, &children, &count)) {
        return 0;
    }
    for (unsigned int i = 0; i < count && !found; i++) {
        XWindowAttributes attributes;
        Window child;
        int screen_x, screen_y;
        if (XGetWindowAttributes(display, children[i], &attributes)
                && attributes.map_state == IsViewable
                && XTranslateCoordinates(display, children[i], root, 0, 0,
                                         &screen_x, &screen_y, &child)
                && screen_x == x && screen_y == y
                && attributes.width == width && attributes.height == height) {
            found = children[i];
        } else {
            found = find_by_bounds(display, root, children[i], x, y, width, height);
        }
    }
    if (children) {
        XFree(children);
    }
    return found;
}

/*
 * Returns the window that the window with exactly the given bounds is shown for, its transient
 * owner, or 0 when no such window appears in time.
 */
JNIEXPORT jlong JNICALL
Java_com_teamdev_jxbrowser_view_javafx_internal_window_BeaconWindow_findOwnerByBounds(
        JNIEnv *env, jclass type, jint x, jint y, jint width, jint height) {
    Display *display = XOpenDisplay(NULL);
    Window owner = 0;
    if (display == NULL) {
        return 0;
    }
    Window root = DefaultRootWindow(display);
    /* The toolkit's thread, which may be the calling one, sends its windows to the X server. */
    void (*flush_toolkit)(void) = (void (*)(void)) dlsym(RTLD_DEFAULT, "gdk_flush");
    for (int attempt = 0; attempt < BEACON_ATTEMPTS && owner == 0; attempt++) {
        if (flush_toolkit != NULL) {
            flush_toolkit();
        }
        Window beacon = find_by_bounds(display, root, root, x, y, width, height);
        if (beacon != 0 && !XGetTransientForHint(display, beacon, &owner)) {
            owner = 0;
        }
        if (owner == 0) {
            usleep(BEACON_ATTEMPT_MICROSECONDS);
        }
    }
    XCloseDisplay(display);
    return (jlong) owner;
}

/*
 * Returns the X window of a shown heavyweight AWT component, or 0.
 */
JNIEXPORT jlong JNICALL
Java_com_teamdev_jxbrowser_internal_AwtHelperLibrary_getWindowHandle(
        JNIEnv *env, jobject library, jobject component) {
    JAWT awt;
    jlong handle = 0;
    awt.version = JAWT_VERSION_9;
    if (JAWT_GetAWT(env, &awt) == JNI_FALSE) {
        return 0;
    }
    JAWT_DrawingSurface *surface = awt.GetDrawingSurface(env, component);
    if (surface == NULL) {
        return 0;
    }
    if ((surface->Lock(surface) & JAWT_LOCK_ERROR) == 0) {
        JAWT_DrawingSurfaceInfo *info = surface->GetDrawingSurfaceInfo(surface);
        if (info != NULL) {
            handle = (jlong) ((JAWT_X11DrawingSurfaceInfo *) info->platformInfo)->drawable;
            surface->FreeDrawingSurfaceInfo(info);
        }
        surface->Unlock(surface);
    }
    awt.FreeDrawingSurface(surface);
    return handle;
}
