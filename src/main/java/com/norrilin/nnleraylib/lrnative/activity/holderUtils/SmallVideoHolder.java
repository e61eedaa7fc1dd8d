/*
 * Shows the first entry of a block as a short-video card and keeps that entry in dataBean, which
 * both the bind and the like button read. A tap on the card only reports its adapter position to
 * the item listener. The like button checks login and sends the like once; on success it updates
 * dataBean and the card before telling the like listener. Listeners are set from outside and may
 * be absent.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 短视频: a short video's cover, title and likes. A tap is told to the item listener; the like mark
 * likes it (after login) and tells the like listener where it was tapped.
 */
public class SmallVideoHolder extends LeRayViewHolder {
    private final LRImageView ivBigImg;
    private final LRTextView tvTitle;
    private final ImageView ivLike;
    private final LRTextView tvLikeCount;
    /**
     * The entry last bound; it is null until initData finds data, and the like button does nothing
     * while it is null.
     */
    private DisplayDatas dataBean;
    private OnItemClickListener onItemClickListener;
    private OnLikeClickListener onLikeClickListener;
    private OnVideoStateChangedListener videoStateChangedListener;

    public SmallVideoHolder(View view) {
        super(view);
        ivBigImg = (LRImageView) view.findViewById(R.id.ivBigImg);
        tvTitle = (LRTextView) view.findViewById(R.id.bigpic_title);
        ivLike = (ImageView) view.findViewById(R.id.iv_like);
        tvLikeCount = (LRTextView) view.findViewById(R.id.tv_like);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it follows moves in the list; the
                // card itself opens nothing.
                if (onItemClickListener != null) onItemClickListener.onItemClick(getAdapterPosition());
            }
        });
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (dataBean == null) return;
                // When not logged in, a login prompt is shown and no like is sent.
                if (!UserDataManager.isLogin()) {
                    OperationManagementTools.noticeLogin(mContext);
                    return;
                }
                // Already-liked entries are ignored, so a like is never sent twice and there is no
                // unlike.
                if (dataBean.getIsLike() == 1) return;
                // The request uses the entry's content id and publish time with an empty extra.
                OperationManagementTools.clickLike(mContext, dataBean.getContentid(), dataBean.getPubtime(), "", new ActionCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        // The local state changes only on success: a count of 41 becomes 42 and
                        // the heart turns red, while a failure leaves the card as it was.
                        dataBean.setIsLike(1);
                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                        showLike();
                        // The like listener gets the tapped button view, not a position.
                        if (onLikeClickListener != null) onLikeClickListener.onLickClick(v);
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
            }
        });
    }

    private void showLike() {
        // A liked entry shows the red heart; any other value shows the white one.
        ivLike.setImageResource(dataBean.getIsLike() == 1 ? R.drawable.ic_svideo_liked_red : R.drawable.ic_svideo_like_white);
        tvLikeCount.setText(String.valueOf(dataBean.getLikeCount()));
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        // With no entries the method returns before touching dataBean or any view.
        if (data.getDisplayDatas() == null || data.getDisplayDatas().isEmpty()) return;
        dataBean = data.getDisplayDatas().get(0);
        // The cover is the first media item's small image when media exist, and otherwise the
        // entry's icon URL.
        String cover = dataBean.getMediaList() != null && !dataBean.getMediaList().isEmpty() ? dataBean.getMediaList().get(0).getLittleImg() : dataBean.getIconUrl();
        LRImgLoadUtil.loadByDisplayType(ivBigImg, cover, 51);
        tvTitle.setText(dataBean.getTitle());
        showLike();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void setmVideoStateChangedListener(OnVideoStateChangedListener videoStateChangedListener) {
        this.videoStateChangedListener = videoStateChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLikeClickListener {
        void onLickClick(View view);
    }

    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int position);
    }
}
