/*
 * Callback for a tapped conversation row, giving the row's view, its conversation and its adapter
 * position.
 */
package com.chat.interfaces;

import android.view.View;

import com.norrilin.nnleraylib.bean.user.ConversionListBean;

public interface OnChatMessageItemClickListener {
    void onChatMessageItemClicked(View view, ConversionListBean conversionBean, int position);
}
