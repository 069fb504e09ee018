/*
 * Keeps a thread-safe map of named connections that a context's services look up by name.
 */
package com.ralvotra.osiris3.core;

import com.ralvotra.osiris3.xconnection.XConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context that connections belong to, kept by name.
 */
public abstract class AbstractContext {

    private Map connections = new ConcurrentHashMap();

    public void addConnection(String name, XConnection conn) {
        // A second add under the same name replaces the first. A null name or connection throws,
        // because ConcurrentHashMap rejects nulls.
        connections.put(name, conn);
    }

    public XConnection getConnection(String name) {
        return (XConnection) connections.get(name);
    }
}
