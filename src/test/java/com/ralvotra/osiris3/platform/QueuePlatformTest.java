/*
 * Exercises the queue platform end to end with real Swing frames. Modules are loaded from the test
 * resource folders "main" and "loaders" through a URLClassLoader. The tests check that loading
 * publishes the env and roles, and that role checks filter invokers. They also check that the main
 * screen shows at once without loaders, waits for each loader step otherwise, and that closing the
 * loader window exits. Every frame is disposed after each test, so the next test starts with none
 * showing.
 */
package com.ralvotra.osiris3.platform;

import com.ralvotra.osiris2.client.OsirisContext;
import com.ralvotra.rcp.framework.UIControllerPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class QueuePlatformTest 
{
    /** A loader's view: clicking it ends its step. */
    public static class Step extends JButton 
    {
        /**
         * getParent is the UIControllerPanel only while this step is shown in it. next then swaps
         * in the following loader view or closes the loader window.
         */
        public Step() { addActionListener(e -> ((UIControllerPanel) getParent()).next()); }
    }

    private ClassLoader modules(String... folders) 
    {
        URL[] urls = new URL[folders.length];
        // Each folder becomes a classpath root; the trailing slash makes URLClassLoader treat the
        // URL as a directory.
        for (int i = 0; i < folders.length; i++) urls[i] = getClass().getResource("/" + folders[i] + "/");
        return new URLClassLoader(urls, getClass().getClassLoader());
    }

    private QueuePlatform start(String... folders) throws Exception 
    {
        Map env = new HashMap();
        env.put("app.title", "Queue Test");
        return QueuePlatform.start(modules(folders), env);
    }

    private JFrame loaderWindow(QueuePlatform platform) 
    {
        // Any showing frame other than the main frame counts as the loader window; returns null
        // when none shows.
        for (Frame f : Frame.getFrames()) if (f.isShowing() && f != platform.frame) return (JFrame) f;
        return null;
    }

    @After
    public void disposeWindows() 
    {
        for (Frame f : Frame.getFrames()) f.dispose();
    }

    @Test
    public void loadRecordsTheLoaderTypeAndRolesInTheSharedEnv() 
    {
        Map env = new HashMap();
        // With a non-null env, that same map instance becomes the app env.
        new QueueAppLoader().load(modules("main"), env, null);
        assertSame(env, OsirisContext.getEnv());
        // With a null env, the assertions below expect QueueAppLoader to supply an env holding
        // LOADER_TYPE and ROLES.
        new QueueAppLoader().load(modules("main"), null, null);
        assertEquals("queue-platform-apploader", OsirisContext.getEnv().get("LOADER_TYPE"));
        Map roles = (Map) OsirisContext.getEnv().get("ROLES");
        assertEquals("system.*", roles.get("ALLOWED"));
        assertTrue(roles.containsKey("QUEUE.USER"));
    }

    @Test
    public void getInvokersChecksRolesUnlessAskedNotTo() 
    {
        new QueueAppLoader().load(modules("main"), null, null);
        // Two "queue-home" invokers exist, and one has a role that is not a key of ROLES, so only
        // one passes the role check.
        assertEquals(1, OsirisContext.getSession().getInvokers("queue-home").size());
        assertEquals(2, OsirisContext.getSession().getInvokers("queue-home", false).size());
    }

    @Test
    public void withNoLoaderTheMainScreenShowsAtOnce() throws Exception 
    {
        QueuePlatform platform = start("main");
        BorderLayout layout = (BorderLayout) platform.frame.getContentPane().getLayout();
        assertTrue(layout.getLayoutComponent(BorderLayout.SOUTH) instanceof JLabel);
        assertEquals(JPanel.class, layout.getLayoutComponent(BorderLayout.CENTER).getClass());
        assertEquals(1, ((JToolBar) layout.getLayoutComponent(BorderLayout.NORTH)).getComponentCount());
        assertTrue(platform.frame.isShowing());
        assertTrue(platform.frame.isAlwaysOnTop());
        // With no loader modules, no second frame appears.
        assertNull(loaderWindow(platform));
    }

    @Test
    public void theMainScreenOpensOnceBothLoadersAreDone() throws Exception 
    {
        QueuePlatform platform = start("main", "loaders");
        JFrame loader = loaderWindow(platform);
        // The loader window carries app.title from the env.
        assertEquals("Queue Test", loader.getTitle());
        ((Step) loader.getContentPane().getComponent(0)).doClick();
        // After the first step the main frame stays hidden, because a second loader remains.
        assertFalse(platform.frame.isShowing());
        ((Step) loader.getContentPane().getComponent(0)).doClick();
        // The second click ends the last step, so next closes the loader window and the main
        // screen shows.
        assertTrue(platform.frame.isShowing());
        // isDisplayable being false means the frame was disposed, not just hidden.
        assertFalse(loader.isDisplayable());
    }

    @Test
    public void theCloseButtonOnTheLoaderWindowEndsTheApp() throws Exception 
    {
        QueuePlatform platform = start("main", "loaders");
        JFrame loader = loaderWindow(platform);
        List exits = new ArrayList();
        // This security manager turns System.exit into a recorded status plus a SecurityException,
        // so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the test's own calls keep working.
            public void checkPermission(Permission perm) {}
            public void checkExit(int status) { exits.add(status); throw new SecurityException(); }
        });
        try {
            loader.dispatchEvent(new WindowEvent(loader, WindowEvent.WINDOW_CLOSING));
        } finally {
            // Reset in finally so that a failure cannot leave exit blocked for later tests.
            System.setSecurityManager(null);
        }
        // Exactly one exit, with status 0, was requested by the close.
        assertEquals(Arrays.asList(0), exits);
        assertFalse(loader.isDisplayable());
        // Closing the loader does not reveal the main screen.
        assertFalse(platform.frame.isShowing());
    }
}
