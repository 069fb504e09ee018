/*
 * Runs the queue client on Swing. start builds the platform and runs QueueAppLoader to set up
 * context and session. It then has QueueScreenHandler lay out and show the screens, using this
 * object as ScreenProvider. The platform is also its own MainWindow: it places section components
 * into one frame by BorderLayout, and keeps registered views by window id so closeWindow can close
 * them.
 */
package com.ralvotra.osiris3.platform;

import com.ralvotra.platform.interfaces.MainWindow;
import com.ralvotra.platform.interfaces.Platform;
import com.ralvotra.rcp.framework.ClientContext;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Starts the queue client; its main window is a frame with the toolbar at the top, the content
 * in the centre and the statusbar at the bottom.
 */
public class QueuePlatform implements Platform, ScreenProvider, MainWindow
{
    /**
     * Package-visible; the tests read this frame directly.
     */
    JFrame frame = new JFrame();
    private Map views = new HashMap();

    public static void main(String[] args) throws Exception 
    {
        Map env = new HashMap();
        env.put("app.title", "Ralvotra Queueing System");
        start(QueuePlatform.class.getClassLoader(), env);
    }

    static QueuePlatform start(ClassLoader loader, Map env) throws Exception 
    {
        QueuePlatform platform = new QueuePlatform();
        new QueueAppLoader().load(loader, env, platform);
        QueueScreenHandler handler = new QueueScreenHandler();
        handler.setProvider(platform);
        handler.showScreen();
        return platform;
    }

    public MainWindow getMainWindow() { return this; }

    /**
     * Returns a fresh frame, separate from the main frame, for other windows.
     */
    public JFrame createFrame() { return new JFrame(); }

    public void registerView(String windowId, OSView view) { views.put(windowId, view); }

    public void setAlwaysOnTop(boolean flag) { frame.setAlwaysOnTop(flag); }

    public void closeWindow(String id) 
    {
        // The view is removed before it is closed, so a second close of the same id does nothing.
        OSView view = (OSView) views.remove(id);
        if (view != null) view.closeView();
    }

    public void setComponent(JComponent comp, String section) 
    {
        // Example: "toolbar" goes NORTH, "statusbar" goes SOUTH, and "content" or any other
        // section goes CENTER. A later component for the same section takes that layout slot.
        frame.add(comp, "toolbar".equals(section) ? BorderLayout.NORTH 
                : "statusbar".equals(section) ? BorderLayout.SOUTH : BorderLayout.CENTER);
    }

    public void show() 
    {
        Object title = ClientContext.getCurrentContext().getAppEnv().get("app.title");
        frame.setTitle(title == null ? "" : title.toString());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack sizes the frame to its components' preferred sizes, so sections added after show
        // are not counted in the size.
        frame.pack();
        frame.setVisible(true);
    }
}
