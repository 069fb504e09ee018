package com.ralvotra.osiris3.platform;

/**
 * A view that the platform keeps by id and can close.
 */
public interface OSView 
{
    WindowContainer getWindowContainer();
    String getId();
    String getType();
    void closeView();
    void requestFocus();
}
