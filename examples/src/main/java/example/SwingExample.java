package example;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Opens a window with a {@link BrowserView} on a browser of the engine found on the classpath.
 * Renders in the mode given as the argument, {@code OFF_SCREEN} by default.
 */
public final class SwingExample {

    private SwingExample() {
    }

    public static void main(String[] args) {
        RenderingMode renderingMode =
                args.length > 0 ? RenderingMode.valueOf(args[0]) : RenderingMode.OFF_SCREEN;
        Engine engine = Engine.newInstance(renderingMode);
        Browser browser = engine.newBrowser();
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Swing view: " + renderingMode);
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    engine.close();
                }
            });
            frame.add(BrowserView.newInstance(browser));
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
