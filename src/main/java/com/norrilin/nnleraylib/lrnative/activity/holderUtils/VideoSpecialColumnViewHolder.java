/*
 * Binds one topic-video row: it loads the cover, sets the title and colours it by the item's read
 * flag. Each bind installs a new click handler that captures the current item and adapter, so a
 * recycled row always opens the item it now shows. The tap first hands off to
 * OperationManagementTools.jumpToView and then reports the row position to the listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 专题视频: a video's cover with the play mark and its title. A tap opens the video, and the
 * listener is told so the row is drawn again as read.
 */
public class VideoSpecialColumnViewHolder extends LeRayViewHolder {
    private final LRImageView ivBigImg;
    private final LRTextView tvTitle;
    private OnVideoStateChangedListener videoStateChangedListener;

    public VideoSpecialColumnViewHolder(View view) {
        super(view);
        ivBigImg = (LRImageView) view.findViewById(R.id.ivBigImg);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
    }

    public void setVideoStateChangedListener(OnVideoStateChangedListener videoStateChangedListener) {
        this.videoStateChangedListener = videoStateChangedListener;
    }

    @Override
    public void initDatas(final DisplayDatas dis, int pos, final LeRayIndexAdapter adapter) {
        LRImgLoadUtil.loadByDisplayType(ivBigImg, dis.getIconUrl(), 16);
        tvTitle.setText(dis.getTitle());
        // The colour comes from dis.isCLick(), so the read state is drawn again on every bind, not
        // only after a tap.
        OperationManagementTools.changeClickColor(mContext, dis.isCLick(), tvTitle);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OperationManagementTools.jumpToView(mContext, dis, adapter);
                if (videoStateChangedListener != null) {
                    // The position is read at tap time, so it follows any moves since binding;
                    // RecyclerView returns -1 (NO_POSITION) when the holder is no longer bound,
                    // and that value is passed on as is.
                    videoStateChangedListener.onVideoStateChanged(getAdapterPosition());
                }
            }
        });
    }

    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int position);
    }
}
