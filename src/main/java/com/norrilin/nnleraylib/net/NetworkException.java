/*
 * RequestService raises it before sending when no network is connected. It also wraps socket,
 * unknown-host and interrupted-IO errors in it, keeping the original as the cause.
 */
package com.norrilin.nnleraylib.net;

/**
 * A request that failed for want of a network (offline, host not reached, timed out), as opposed
 * to a bad answer.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
