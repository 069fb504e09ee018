/*
 * Gives the server context one ScriptService, plus a cached thread pool on which submitAsync runs
 * work.
 */
package com.ralvotra.osiris3.core;

import com.ralvotra.osiris3.script.ScriptService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server's context: its scripts and a background executor.
 */
public class MainContext extends AbstractContext {

    private ScriptService scriptService = new ScriptService(this);
    private ExecutorService executor = Executors.newCachedThreadPool();

    public <T> T getService(Class<T> type) {
        // Only the ScriptService is served; asking for any other type fails the cast with
        // ClassCastException.
        return type.cast(scriptService);
    }

    public void submitAsync(Runnable runnable) {
        executor.submit(runnable);
    }
}
