/*
 * Boots a client. It publishes env and platform as the current ClientContext, then reads every
 * META-INF/invokers.conf that the class loader can see into a list of Invoker records. That list
 * becomes the OsirisContext session. Subclasses hook in through afterSetSession, which runs only
 * once the session exists.
 */
package com.ralvotra.osiris2.client;

import com.ralvotra.osiris2.Invoker;
import com.ralvotra.platform.interfaces.Platform;
import com.ralvotra.rcp.framework.ClientContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public class OsirisAppLoader 
{
    /**
     * Makes env the app env and sets the session of the invokers that the modules declare, one a
     * line as "type class [role]" in each META-INF/invokers.conf of the loader.
     */
    public void load(ClassLoader loader, Map env, Platform platform) 
    {
        ClientContext.setCurrentContext(new ClientContext(env, platform));
        List<Invoker> invokers = new ArrayList<Invoker>();
        try {
            Enumeration<URL> urls = loader.getResources("META-INF/invokers.conf");
            while (urls.hasMoreElements()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(urls.nextElement().openStream(), "UTF-8"));
                for (String line; (line = in.readLine()) != null; ) {
                    // Example: "toolbar com.x.Save admin" splits into three parts, and a two-part
                    // line gets a null role. A blank line trims to an empty first part, so it is
                    // skipped like a # line.
                    String[] p = line.trim().split("\\s+");
                    if (p[0].length() == 0 || p[0].startsWith("#")) continue;
                    // Passing false to Class.forName loads the class without initializing it. A
                    // line with one word fails here and ends the whole load.
                    invokers.add(new Invoker(p[0], Class.forName(p[1], false, loader), p.length > 2 ? p[2] : null));
                }
                in.close();
            }
        } catch (Exception e) {
            // Any read or class-lookup failure aborts before setSession, so the old session stays
            // even though the ClientContext has already been replaced.
            throw new IllegalStateException(e);
        }
        OsirisContext.setSession(new OsirisContext.Session(invokers));
        afterSetSession();
    }

    protected void afterSetSession() {}
}
