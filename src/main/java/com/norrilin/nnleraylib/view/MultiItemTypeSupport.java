/*
 * Contract between an adapter and its caller that maps items to view types and view types to
 * layout ids.
 */
package com.norrilin.nnleraylib.view;

/**
 * Tells a multi-layout adapter each item's view type and the layout of each type.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
