/*
 * Binds a recommended-video section. The constructor finds and sizes the header, the horizontal
 * video list and the "more" row. initData sets the title, wires the "more" row to the video player
 * screen and builds a new adapter over the section's items. Tapping a card opens the player with
 * the whole item list, the tapped index and the section's position. After initData has run, the
 * owner can call notityVideoDatas to refresh a range of the current adapter.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class VideoRecommendViewHolder extends LeRayViewHolder {
    private View moveLayout;
    private RecyclerView videoRecycler;
    private BaseRecycleViewAdapter<DisplayDatas> videoAdapter;
    private LRTextView tvItemType;

    public VideoRecommendViewHolder(View itemView) {
        super(itemView);

        // 视频推荐
        MethodBean.setLayoutSize(itemView.findViewById(R.id.rlSpecialLayout), 0, style.index_102);
        tvItemType = itemView.findViewById(R.id.tvItemType);
        MethodBean.setTextViewSize_32(tvItemType);
        MethodBean.setLayoutMargin(tvItemType, style.DP_9, 0, style.DP_13, 0);
        videoRecycler = itemView.findViewById(R.id.video_recycler);
        MethodBean.setRvHorizontal(videoRecycler, mContext);
        MethodBean.setTextViewSize_24((TextView) itemView.findViewById(R.id.moveText));
        moveLayout = itemView.findViewById(R.id.moveLayout);
        moveLayout.setPadding(style.DP_5, style.DP_5, style.DP_17, style.DP_5);
        MethodBean.setLayoutMargin(videoRecycler, 0, 0, 0, style.DP_18);

    }


    @Override
    public void initData(IndexDataBean.DisplaytypeBean displaytypeBean, int position) {

        tvItemType.setText(displaytypeBean.getDisplayTypeDes());
        moveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SVideoPlayerActivity.launch(mContext);
            }
        });
        (videoAdapter = new BaseRecycleViewAdapter<DisplayDatas>(mContext, R.layout.fish_tj_video_item, displaytypeBean.getDisplayDatas()) {
            @Override
            public void convert(BaseViewHolder helper, DisplayDatas dataBean) {
                // The item shown is looked up by adapter position in the section's own list, not
                // taken from the dataBean argument.
                int itemPosition = helper.getAdapterPosition();
                DisplayDatas displayDatas = displaytypeBean.getDisplayDatas().get(itemPosition);
                // Every card keeps a DP_13 left margin. Only the last card also gets a DP_13 right
                // margin, so the row ends with the same gap it starts with.
                if (itemPosition == displaytypeBean.getDisplayDatas().size() - 1) {
                    MethodBean.setViewMarginWithLinear(true, helper.getView(R.id.layout), style.DP_210, style.DP_298, style.DP_13, 0, style.DP_13, 0);
                } else {
                    MethodBean.setViewMarginWithLinear(true, helper.getView(R.id.layout), style.DP_210, style.DP_298, style.DP_13, 0, 0, 0);
                }
                LRImageView imageView = helper.getView(R.id.ivImage);
                // The little image of the first media entry is used only when the media list is
                // non-empty and that URL is non-empty. Otherwise null is passed, so only the
                // nodata1 placeholder is shown. Both calls pass DP_4 as the last argument.
                boolean haveImage = displayDatas.getMediaList() != null && displayDatas.getMediaList().size() > 0;
                if (haveImage && !TextUtils.isEmpty(displayDatas.getMediaList().get(0).getLittleImg())) {
                    imageView.loadImageWithInformation(displayDatas.getMediaList().get(0).getLittleImg(), R.drawable.nodata1, style.DP_4);
                } else {
                    imageView.loadImageWithInformation(null, R.drawable.nodata1, style.DP_4);
                }

                LRTextView tvTitle = helper.getView(R.id.tvTitle);
                tvTitle.setIgnoreHuati(true);
                tvTitle.setPadding(style.DP_8, style.DP_5, style.DP_8, style.DP_8);
                tvTitle.setText(displayDatas.getTitle());
                MethodBean.setTextViewSize_26(tvTitle);
            }
        }).setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                // position is the initData argument, meaning the section's own position, while
                // itemPosition is the tapped card inside that section.
                SVideoPlayerActivity.launch(mContext, displaytypeBean.getDisplayDatas(), itemPosition, position);
            }
        });
        videoRecycler.setAdapter(videoAdapter);

    }

    /**
     * 通知刷新列表
     * @param start
     * @param size
     * @param vidoeDatas
     */
    public void notityVideoDatas(int start, int size, List<DisplayDatas> vidoeDatas) {
        // Before the first initData call there is no adapter, so this does nothing. After that,
        // the range and the list are forwarded to the adapter's notifyItemRangeChanged.
        if (videoAdapter != null) {
            videoAdapter.notifyItemRangeChanged(start,size,vidoeDatas);
        }
    }
}
