/*
 * Declares the join and exit calls; nothing here enforces the order they are made in.
 */
package com.norrilin.nnleraylib.interfaces;

/**
 * A screen that joins the push groups it shows while it is open.
 */
public interface IPushOperations {
    void joinPushGroup();

    void exitPushGroup();
}
