/*
 * Fills one system-notice row in a chat list from a MyNoticeBean. setData must be called before
 * initData, which picks an icon by display type and fills the unread count, title, description and
 * time.
 */
package com.chat.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;

public class ChatSystemItemMsgViewHolder extends AbsChatItemViewHolder {
    private MyNoticeBean mData;

    public ChatSystemItemMsgViewHolder(View view) {
        super(view);
    }

    @Override
    public void initData() {
        // Display type 1 shows the system icon and type 3 the official icon. Every other value
        // falls through to the third drawable.
        if (mData.getDisplayType() == 1) {
            img.setImageResource(R.drawable.message_system);
        } else if (mData.getDisplayType() == 3) {
            img.setImageResource(R.drawable.message_official);
        } else {
            img.setImageResource(R.drawable.message_leyujun);
        }
        String noReadCount = mData.getNoReadCount();
        setUnreadCount(tvCount, noReadCount);
        tvType.setText(mData.getTitle());
        tvMsg.setText(mData.getDesc());
        // An empty time leaves tvTime's current text unchanged.
        if (!TextUtils.isEmpty(mData.getTime())) {
            tvTime.setText(mData.getTime());
        }
    }

    public MyNoticeBean getData() {
        return mData;
    }

    public void setData(MyNoticeBean data) {
        this.mData = data;
    }
}
