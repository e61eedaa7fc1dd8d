/*
 * Binds one ConversionListBean to the inherited row views. The unread count is passed to the badge
 * as text, so a count of 0 hides the badge.
 */
package com.chat.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;

/**
 * One conversation: the other user's avatar and name, the last message, its time and the unread
 * count.
 */
public class ChatListItemViewHolder extends AbsChatItemViewHolder {

    public ChatListItemViewHolder(View itemView) {
        super(itemView);
    }

    public void initData(ConversionListBean bean) {
        // A null avatar URL is passed on as an empty string, and an empty send time leaves the
        // time blank instead of being formatted.
        ImageLoader.displayAvatar(itemView.getContext(), bean.getHeadImageUrl() == null ? "" : bean.getHeadImageUrl(), img);
        tvType.setText(bean.getNickName());
        tvMsg.setText(bean.getMsg());
        tvTime.setText(TextUtils.isEmpty(bean.getSendTime()) ? "" : TimeUtils.getComentTime(bean.getSendTime(), 0));
        setUnreadCount(tvCount, String.valueOf(bean.getNoReadCount()));
    }
}
