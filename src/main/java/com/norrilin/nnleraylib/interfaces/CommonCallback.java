/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package com.norrilin.nnleraylib.interfaces;

public interface CommonCallback<T> {
    void callback(T bean);
}
