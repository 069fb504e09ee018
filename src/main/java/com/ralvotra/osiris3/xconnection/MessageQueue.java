package com.ralvotra.osiris3.xconnection;

/**
 * A named queue handed out by an XAsyncConnection.
 */
public interface MessageQueue {
}
