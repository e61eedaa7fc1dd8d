/*
 * Generic single-method click callback; T is whatever type each list passes.
 */
package com.live.interfaces;

/**
 * Click on one item of a list: the item (or its view) and its position. Serves the live and the
 * chat lists alike.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T bean, int position);
}
