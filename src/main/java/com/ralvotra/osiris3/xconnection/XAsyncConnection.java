/*
 * Interface for keeping MessageQueue instances under string names; every operation may throw any
 * Exception.
 */
package com.ralvotra.osiris3.xconnection;

public interface XAsyncConnection {
    
    public MessageQueue register(String name) throws Exception;
    public void unregister(String name) throws Exception;
    public MessageQueue getQueue(String name) throws Exception;
    
}
