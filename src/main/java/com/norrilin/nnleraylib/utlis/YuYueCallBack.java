/*
 * Two outcome callbacks, each with a message and an isFav flag.
 */
package com.norrilin.nnleraylib.utlis;

/**
 * Result of booking or cancelling a match reminder.
 */
public interface YuYueCallBack {
    void success(String msg, boolean isFav);

    void failed(String msg, boolean isFav);
}
