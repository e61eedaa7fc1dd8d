/*
 * Callback interface with two outcomes; both methods carry a single text message.
 */
package com.norrilin.nnleraylib.lrnative.view;

/**
 * Result of a user action request (like, follow, report ...): the server's message on success or
 * the error text on failure.
 */
public interface ActionCallBack {
    void onSuccess(String message);

    void onFailed(String message);
}
