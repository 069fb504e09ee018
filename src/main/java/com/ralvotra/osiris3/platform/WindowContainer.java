package com.ralvotra.osiris3.platform;

/**
 * The container that holds a view's window.
 */
public interface WindowContainer 
{
}
