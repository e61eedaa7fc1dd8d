/*
 * Binds each MultiImageBean in the list to one cell of a picture grid through the base adapter's
 * convert. Each cell hides the GIF tag, loads a small thumbnail, and on tap passes the tapped
 * image together with the whole list to the image viewer.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.List;

/**
 * The picture grid of a post or comment; a tap opens the image viewer on that picture.
 */
public class DetailCommentMultiImageAdapter extends BaseRecycleViewAdapter<MultiImageBean> {

    public DetailCommentMultiImageAdapter(Context context, List<MultiImageBean> images) {
        super(context, R.layout.comment_layout, images);
    }

    @Override
    public void convert(BaseViewHolder holder, final MultiImageBean image) {
        RelativeLayout rlSomeImgLayout = holder.getView(R.id.rlSomeImgLayout);
        LRImageView iv = holder.getView(R.id.ivDetailPost);
        LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
        // The GIF tag is hidden on every bind, since cells are reused and no cell here shows it.
        ivGifTag.setVisibility(View.INVISIBLE);
        // The little image is requested at 300 by 300 through getRealLoadImage, with
        // ConstantsBean.DEFAULTE_IMAGE given as the default.
        iv.loadImageWithDefault(LRImageView.getRealLoadImage(image.getLittleImg(), 300, 300), ConstantsBean.DEFAULTE_IMAGE);
        rlSomeImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener captures this bind's image, so a reused cell opens the image
                // it shows now. mDataList comes from the base adapter.
                OperationManagementTools.jumpToImageActivity(mContext, image, mDataList);
            }
        });
    }
}
