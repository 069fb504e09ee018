package com.ralvotra.platform.interfaces;

/**
 * The host that the client's windows run in.
 */
public interface Platform 
{
    void closeWindow(String id);
}
