/*
 * Decides and shows the first screen of the queue client. showScreen looks up queue-loader
 * invokers; if there are none, or the loader stack built from them is empty, it goes straight to
 * the main window. Otherwise it wraps the stack in a controller panel, registers it with the
 * provider as a view, and shows it in its own frame. Closing that frame with the window button
 * exits the process, while closeView swaps it for the main window. setProvider must be called
 * before showScreen, since both paths use the provider.
 */
package com.ralvotra.osiris3.platform;

import com.ralvotra.osiris2.Invoker;
import com.ralvotra.osiris2.client.OsirisContext;
import com.ralvotra.osiris2.client.StatusbarUtil;
import com.ralvotra.osiris2.client.ToolbarUtil;
import com.ralvotra.osiris2.client.UILoaderStack;
import com.ralvotra.platform.interfaces.MainWindow;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.UIControllerPanel;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class QueueScreenHandler implements ScreenHandler
{
    private ScreenProvider provider;
    
    public void setProvider(ScreenProvider provider) {
        this.provider = provider;
    }

    public void showScreen() throws Exception 
    {
        List invokers = OsirisContext.getSession().getInvokers("queue-loader", false);
        if (invokers.isEmpty()) {
            showMainScreen();
            return;
        }

        String windowId = "queue-loader-window";
        UILoaderStack stack = new UILoaderStack();
        stack.setLoaders(invokers);

        UIControllerPanel uip = new UIControllerPanel();
        uip.putClientProperty("navigatable-panel-id", windowId);
        uip.setControllers(stack);

        // The stack is checked again after binding, because a non-empty invoker list does not by
        // itself guarantee a non-empty stack; in that case the main window is used instead of an
        // empty frame.
        if (stack.size() <= 0) {
            showMainScreen();
            return;
        }

        // The same windowId serves as the panel's navigation id, the opener properties id and the
        // view registration key, tying all three to one window.
        Map props = new HashMap();
        props.put("id", windowId);
        props.put("title", "Ralvotra Queueing System");
        uip.putClientProperty("Opener.properties", props);

        InitialScreen scr = new InitialScreen(uip, windowId);
        provider.registerView(windowId, scr);
        scr.show();

    }

    /**
     * Only the first invoker of each kind is used: queue-statusbar fills the statusbar slot and
     * queue-home the content slot. A kind with no invokers leaves its slot untouched, while the
     * toolbar is always set.
     */
    private void showMainScreen() 
    {
        MainWindow win = provider.getMainWindow();

        List<Invoker> invokers = OsirisContext.getSession().getInvokers("queue-statusbar");
        if( invokers.size() > 0 ) 
        {
            Invoker inv = invokers.get(0);
            JComponent jcomp = (JComponent) StatusbarUtil.getViewComponent(inv);
            win.setComponent(jcomp, "statusbar");
        }
        invokers = OsirisContext.getSession().getInvokers("queue-home");
        if( invokers.size() > 0 ) {
            Invoker inv = invokers.get(0);
            JComponent jcomp = (JComponent) StatusbarUtil.getViewComponent(inv);
            win.setComponent(jcomp, "content");
        }        
        win.setComponent(ToolbarUtil.getToolBar(), "toolbar");
        provider.setAlwaysOnTop(true);
        win.show();
    }

    /**
     * Ends the JVM with status 0; any Throwable thrown by exit is swallowed.
     */
    private void terminate() {
        try {
            System.exit(0);
        } catch(Throwable t){;}
    }      

    
    /**
     * Frame-backed view for the loader panel that listens to its own frame; frame is null before
     * show and after dispose.
     */
    private class InitialScreen implements WindowListener, OSView
    {
        QueueScreenHandler root = QueueScreenHandler.this;
        UIControllerPanel uipanel;
        JFrame frame;
        String id;

        InitialScreen(UIControllerPanel uipanel, String id) 
        {
            this.uipanel = uipanel;
            this.id = id;
        }

        public void show() 
        {
            // A missing app.title gives the frame an empty title.
            Object otitle = ClientContext.getCurrentContext().getAppEnv().get("app.title");

            frame = root.provider.createFrame();
            // The close button disposes this frame and ends the app through windowClosing.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.setTitle( otitle == null ? "" : otitle.toString() );
            frame.addWindowListener(this);
            frame.setContentPane(uipanel);
            frame.pack();

            // center the frame within the usable screen area
            Dimension scrdim = Toolkit.getDefaultToolkit().getScreenSize();
            Insets margin = Toolkit.getDefaultToolkit().getScreenInsets(frame.getGraphicsConfiguration());
            // Example: a 1920x1080 screen with a 40-pixel bottom taskbar and no other insets gives
            // a 1840x1000 area, so a 600x400 frame is placed at x=620, y=300.
            scrdim.width -= (margin.left + margin.right + 80);
            scrdim.height -= (margin.top + margin.bottom + 40);

            // Math.max keeps the top-left corner inside the screen insets when the frame is larger
            // than the usable area.
            int x = Math.max(scrdim.width/2-frame.getWidth()/2, margin.left);
            int y = Math.max(scrdim.height/2-frame.getHeight()/2, margin.top);
            frame.setLocation(x, y);
            frame.setVisible(true);
        }

        /**
         * Nulling frame makes a second call a no-op, so dispose can run from both windowClosing
         * and closeView.
         */
        private void dispose() {
            if (frame != null) {
                frame.dispose();
                frame = null;
            }
        }

        //<editor-fold defaultstate="collapsed" desc="    WindowListener Implementation   ">
        public void windowOpened(WindowEvent e) {}

        /**
         * The frame is disposed before terminate, so it is released even if exit is refused.
         */
        public void windowClosing(WindowEvent e) {
            dispose();
            root.terminate();
        }

        public void windowClosed(WindowEvent e) {}

        public void windowIconified(WindowEvent e) {}

        public void windowDeiconified(WindowEvent e) {}

        public void windowActivated(WindowEvent e) {}

        public void windowDeactivated(WindowEvent e) {}
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="    OSView Implementation   ">
        public WindowContainer getWindowContainer() { return null; }

        public String getId() { return id; }

        public String getType() { return "initial-screen"; }

        /**
         * The main window is shown before the loader frame is disposed; unlike windowClosing, this
         * path does not exit.
         */
        public void closeView() {
            root.showMainScreen();
            dispose();
        }

        public void requestFocus() {}
        //</editor-fold>

    }
}
