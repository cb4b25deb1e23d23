/*
 * Turns the AWT mouse, wheel and key events of one component into the engine's input events and
 * passes each to a consumer. Nothing is forwarded until attach() registers this object as the
 * component's listener. A key press records its AWT code so that the typed event that follows can
 * carry it. Every event is dropped while the component is disabled.
 */
package com.teamdev.jxbrowser.view.swing.internal;

import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.ui.KeyModifiers;
import com.teamdev.jxbrowser.ui.MouseButton;
import com.teamdev.jxbrowser.ui.MouseModifiers;
import com.teamdev.jxbrowser.ui.Point;
import com.teamdev.jxbrowser.ui.ScrollType;
import com.teamdev.jxbrowser.ui.event.InputEvent;
import com.teamdev.jxbrowser.ui.event.KeyPressed;
import com.teamdev.jxbrowser.ui.event.KeyReleased;
import com.teamdev.jxbrowser.ui.event.KeyTyped;
import com.teamdev.jxbrowser.ui.event.MouseDragged;
import com.teamdev.jxbrowser.ui.event.MouseEntered;
import com.teamdev.jxbrowser.ui.event.MouseExited;
import com.teamdev.jxbrowser.ui.event.MouseMoved;
import com.teamdev.jxbrowser.ui.event.MousePressed;
import com.teamdev.jxbrowser.ui.event.MouseReleased;
import com.teamdev.jxbrowser.ui.event.MouseWheel;
import com.teamdev.jxbrowser.ui.internal.KeyCodes;
import com.teamdev.jxbrowser.ui.internal.KeyEvents;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/**
 * Passes the mouse and key events of an enabled component to the engine as its input events.
 */
final class InputForwarder extends MouseAdapter implements KeyListener {

    private final Component component;
    private final Consumer<InputEvent> dispatch;

    /**
     * The key of the last press: AWT gives no key code to the typed events.
     */
    private int lastKeyCode = KeyEvent.VK_UNDEFINED;

    InputForwarder(Component component, Consumer<InputEvent> dispatch) {
        this.component = component;
        this.dispatch = dispatch;
    }

    /**
     * Listens to the component's mouse, and to its keys when {@code keys} is set.
     */
    void attach(boolean keys) {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addMouseWheelListener(this);
        // With false, as the web dialog view passes, only mouse and wheel input is sent.
        if (keys) {
            component.addKeyListener(this);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The click count lets the engine tell a double or triple click from single ones.
        forward(MousePressed.newBuilder(location(e)).button(button(e)).clickCount(e.getClickCount())
                            .locationOnScreen(locationOnScreen(e)).keyModifiers(keyModifiers(e))
                            .mouseModifiers(mouseModifiers(e)).build());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        forward(MouseReleased.newBuilder(location(e)).button(button(e)).clickCount(e.getClickCount())
                             .locationOnScreen(locationOnScreen(e)).keyModifiers(keyModifiers(e))
                             .mouseModifiers(mouseModifiers(e)).build());
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        forward(MouseEntered.newBuilder(location(e)).button(button(e))
                            .locationOnScreen(locationOnScreen(e)).keyModifiers(keyModifiers(e))
                            .mouseModifiers(mouseModifiers(e)).build());
    }

    @Override
    public void mouseExited(MouseEvent e) {
        forward(MouseExited.newBuilder(location(e)).button(button(e))
                           .locationOnScreen(locationOnScreen(e)).keyModifiers(keyModifiers(e))
                           .mouseModifiers(mouseModifiers(e)).build());
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // A move names no button; the buttons held are sent only through mouseModifiers.
        forward(MouseMoved.newBuilder(location(e)).locationOnScreen(locationOnScreen(e))
                          .keyModifiers(keyModifiers(e)).mouseModifiers(mouseModifiers(e))
                          .build());
    }

    /**
     * AWT names no button in drag events, so the button held down is sent.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // The left button is checked first, so a drag with several buttons held is sent as
        // primary. A drag with none of the three held is sent as NO_BUTTON.
        MouseButton button = SwingUtilities.isLeftMouseButton(e) ? MouseButton.PRIMARY
                : SwingUtilities.isRightMouseButton(e) ? MouseButton.SECONDARY
                : SwingUtilities.isMiddleMouseButton(e) ? MouseButton.MIDDLE
                : MouseButton.NO_BUTTON;
        forward(MouseDragged.newBuilder(location(e)).button(button)
                            .locationOnScreen(locationOnScreen(e)).keyModifiers(keyModifiers(e))
                            .mouseModifiers(mouseModifiers(e)).build());
    }

    /**
     * Sends the notches the wheel turned, in lines or pages, positive upwards; with Shift held
     * the page scrolls sideways.
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        boolean lines = e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL;
        // AWT's rotation is positive toward the user, hence the minus. In unit mode each notch is
        // scaled by the scroll amount, so one notch down with an amount of 3 gives -3.0 lines.
        // Block scrolling sends -1.0 per notch. Precise rotation keeps fractional notches.
        float delta = (float) (-e.getPreciseWheelRotation() * (lines ? e.getScrollAmount() : 1));
        boolean sideways = e.isShiftDown();
        forward(MouseWheel.newBuilder(location(e)).locationOnScreen(locationOnScreen(e))
                          .deltaX(sideways ? delta : 0).deltaY(sideways ? 0 : delta)
                          .scrollType(lines ? ScrollType.UNIT_SCROLL : ScrollType.BLOCK_SCROLL)
                          .keyModifiers(keyModifiers(e)).build());
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Stored before the event is built, because AWT sends the typed event after its press and
        // gives that event no key code.
        lastKeyCode = e.getKeyCode();
        forward(KeyPressed.newBuilder(keyCode(lastKeyCode)).keyChar(keyChar(e))
                          .keyModifiers(keyModifiers(e)).build());
    }

    /**
     * On macOS an access key types the letter of its key, not the character AWT gives.
     */
    @Override
    public void keyTyped(KeyEvent e) {
        KeyCode keyCode = keyCode(lastKeyCode);
        KeyModifiers modifiers = keyModifiers(e);
        char keyChar = keyChar(e);
        // Elsewhere the check is skipped, so other platforms keep AWT's character.
        if (Environment.isMac() && KeyEvents.isMacAccessKey(keyCode, modifiers)) {
            keyChar = KeyCodes.toAlphabeticChar(keyCode);
        }
        forward(KeyTyped.newBuilder(keyCode).keyChar(keyChar).keyModifiers(modifiers).build());
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // Cleared on release, so a typed event with no press before it is looked up as
        // VK_UNDEFINED, which the key table does not list. The release itself uses its own event's
        // code.
        lastKeyCode = KeyEvent.VK_UNDEFINED;
        forward(KeyReleased.newBuilder(keyCode(e.getKeyCode())).keyChar(keyChar(e))
                           .keyModifiers(keyModifiers(e)).build());
    }

    private void forward(InputEvent event) {
        // A disabled component drops its events here while its listeners stay attached, so
        // enabling it again resumes forwarding at once.
        if (component.isEnabled()) {
            dispatch.accept(event);
        }
    }

    private static KeyCode keyCode(int awtKeyCode) {
        return AwtKeyCodes.instance().toKeyCode(awtKeyCode);
    }

    private static char keyChar(KeyEvent e) {
        // AWT gives CHAR_UNDEFINED to presses and releases of keys with no character; it is sent
        // as 0.
        return e.getKeyChar() == KeyEvent.CHAR_UNDEFINED ? 0 : e.getKeyChar();
    }

    private static Point location(MouseEvent e) {
        // Relative to the component's top-left corner; locationOnScreen gives the screen position.
        return Point.of(e.getX(), e.getY());
    }

    private static Point locationOnScreen(MouseEvent e) {
        return Point.of(e.getXOnScreen(), e.getYOnScreen());
    }

    /**
     * Buttons past the third have no AWT constants. Here 4 is sent as back and 5 as forward, and
     * any higher number as unspecified.
     */
    private static MouseButton button(MouseEvent e) {
        switch (e.getButton()) {
            case MouseEvent.NOBUTTON:
                return MouseButton.NO_BUTTON;
            case MouseEvent.BUTTON1:
                return MouseButton.PRIMARY;
            case MouseEvent.BUTTON2:
                return MouseButton.MIDDLE;
            case MouseEvent.BUTTON3:
                return MouseButton.SECONDARY;
            case 4:
                return MouseButton.BACK;
            case 5:
                return MouseButton.FORWARD;
            default:
                return MouseButton.MOUSE_BUTTON_UNSPECIFIED;
        }
    }

    /**
     * Takes AWT's base InputEvent, not the engine's type of that name, so mouse, wheel and key
     * events share it.
     */
    private static KeyModifiers keyModifiers(java.awt.event.InputEvent e) {
        return KeyModifiers.newBuilder().altDown(e.isAltDown()).shiftDown(e.isShiftDown())
                           .controlDown(e.isControlDown()).metaDown(e.isMetaDown()).build();
    }

    private static MouseModifiers mouseModifiers(MouseEvent e) {
        // Extended modifiers give the button state just after the event. On a left press
        // primaryButtonDown is already true, and on its release it is false.
        int held = e.getModifiersEx();
        return MouseModifiers.newBuilder()
                             .primaryButtonDown((held & MouseEvent.BUTTON1_DOWN_MASK) != 0)
                             .middleButtonDown((held & MouseEvent.BUTTON2_DOWN_MASK) != 0)
                             .secondaryButtonDown((held & MouseEvent.BUTTON3_DOWN_MASK) != 0)
                             .build();
    }
}
