package com.ralvotra.osiris3.xconnection;

/**
 * Receives the messages of a connection that it accepts.
 */
public interface MessageHandler {
    void onMessage(Object data);
    boolean accept(Object data);
}
