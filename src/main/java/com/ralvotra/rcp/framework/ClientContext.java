/*
 * Holds one process-wide current context, made of the app env and the platform; loaders set it and
 * client code reads it statically.
 */
package com.ralvotra.rcp.framework;

import com.ralvotra.platform.interfaces.Platform;

import java.util.Map;

/**
 * The client's app env and the platform it was loaded with.
 */
public class ClientContext 
{
    /**
     * A plain static field with no locking. It is null until first set, and setCurrentContext
     * replaces it for all readers.
     */
    private static ClientContext current;
    private Map appEnv;
    private Platform platform;

    public ClientContext(Map appEnv, Platform platform) 
    {
        this.appEnv = appEnv;
        this.platform = platform;
    }

    public static ClientContext getCurrentContext() { return current; }

    public static void setCurrentContext(ClientContext ctx) { current = ctx; }

    public Map getAppEnv() { return appEnv; }

    public Platform getPlatform() { return platform; }
}
