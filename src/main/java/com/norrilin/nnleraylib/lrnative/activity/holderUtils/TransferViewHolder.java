/*
 * Binds one news row from a DisplayDatas: the picture goes through LRImgLoadUtil, and the title
 * and publish time go into text views. The row's click is wired once in the constructor and
 * forwarded to whatever OnItemClickListener is set when the tap happens, so the listener may be
 * set after construction or changed later.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * A transfer news row: picture, title and time; a tap is told to the listener.
 */
public class TransferViewHolder extends LeRayViewHolder {
    private final LRImageView ivBigImg;
    private final LRTextView tvTitle;
    private final LRTextView tvTime;
    private OnItemClickListener onItemClickListener;

    public TransferViewHolder(View view) {
        super(view);
        ivBigImg = (LRImageView) view.findViewById(R.id.ivBigImg);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
        tvTime = (LRTextView) view.findViewById(R.id.new_comment);
        // The listener field is read on each tap rather than captured here, and with none set a
        // tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void initData(DisplayDatas dis) {
        LRImgLoadUtil.loadByDisplayType(ivBigImg, dis.getIconUrl(), 24);
        tvTitle.setText(dis.getTitle());
        // A null publish time becomes an empty string, so a recycled row never keeps the previous
        // item's time.
        tvTime.setText(dis.getPubTimeStr() == null ? "" : dis.getPubTimeStr());
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
