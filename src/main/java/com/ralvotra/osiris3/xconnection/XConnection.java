package com.ralvotra.osiris3.xconnection;

/**
 * Base for connections; each type supplies its own start and stop.
 */
public abstract class XConnection {
    abstract public void start();
    abstract public void stop();
}
