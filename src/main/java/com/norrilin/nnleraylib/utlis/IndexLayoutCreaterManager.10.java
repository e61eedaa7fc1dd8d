package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.index.IconBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.ImageActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailCommentMultiImageAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.ExpandableTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.MultiItemBaseRecycleViewAdapter;
import com.norrilin.nnleraylib.view.MultiItemTypeSupport;
import java.util.ArrayList;
import java.util.List;

public class IndexLayoutCreaterManager {
    /**
     * Every adapter here shares one StyleNumbers instance for its sizes.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * This builds the adapter for a post comment. The view type comes from each item's type: 1 is
     * text, 10 is an image grid, and anything else is a single image.
     */
    private MultiItemBaseRecycleViewAdapter getDetailPostCommentAdapter(Context context, List<IndexDetailPageBean.ContentDatasBean> datas, final View.OnClickListener listener, final int delete) {
        // The gallery list for the image viewer is built once, when the adapter is created, from
        // the datas passed in.
        final List<String> multiList = OperationManagementTools.contentToString(datas);
        return new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(context, datas, true,
                new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
                    @Override
                    public int getLayoutId(int viewType) {
                        // When delete is 1, every row uses the plain-text layout, whatever type it
                        // has.
                        if (delete == 1) {
                            // Forcing the view type to 1 makes every row inflate comment_txt.
                            viewType = 1;
                        }
                        switch (viewType) {
                            case 1:
                                return R.layout.comment_txt;
                            case 10:
                                return R.layout.index_videolayout;
                            default:
                                return R.layout.detail_commentlayout;
                        }
                    }

                    @Override
                    public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean msg) {
                        return msg.getType();
                    }
                }
        ) {
            private boolean clickTxt = true;

            @Override
            public void convert(BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean contentBean) {
                // Row 0 of a deleted comment shows the grey "评论已删除" placeholder instead of its
                // content. Other rows fall through to the normal binding.
                if(delete==1&&holder.getAdapterPosition()==0){
                    ExpandableTextView contenttxt = (ExpandableTextView)holder.getView(R.id.tvContentText);
                    MethodBean.setTextViewSize_28(contenttxt);
                    contenttxt.setTextColor(ContextCompat.getColor(mContext,R.color.color_ababab));
                    contenttxt.setText("评论已删除");
                }else{
                    // Any exception while binding is caught and dropped. The row then keeps
                    // whatever the view showed before.
                    try {
                        switch (contentBean.getType()) {
                            case 1:
                                final ExpandableTextView contentTextView =  (ExpandableTextView)holder.getView(R.id.tvContentText);
                                MethodBean.setSpecialClick(contentTextView,holder.getConvertView());
                                MethodBean.setTextViewSize_26(contentTextView);
                                contentTextView.setTextColor(ContextCompat.getColor(mContext,R.color.color_111111));
                                contentTextView.updateForRecyclerView(contentBean.getContent(), 0,0);
                                // shareContent is filled in only when the row is bound. Rows that
                                // were never bound leave it unset.
                                contentBean.shareContent = contentTextView.getOrignalString();
                                contentTextView.setLineSpacing(ViewUtils.dip2px(mContext,5),1.0f);
                                contentTextView.setFocusable(false);
                                break;
                            case 10:
                                List<IconBean> videoList =contentBean.getIconUrls();
                                if(videoList!=null&&videoList.size()>0){
                                    RecyclerView recyclerView =(RecyclerView)holder.getView(R.id.index_video_rv);
                                    // Exactly two items give a 2-column grid. One item, or three
                                    // or more, give a 3-column grid.
                                    int size = contentBean.getIconUrls().size() == 2 ? 2 : 3;
                                    // The grid width is fixed to commentRv_Width before the span
                                    // count is set.
                                    MethodBean.setViewWidthAndHeightLinearLayout(recyclerView,style_2.commentRv_Width,0);
                                    MethodBean.setRvGridLayout(recyclerView,mContext, size);
                                    recyclerView.setAdapter(getCommentImageAdapter(context, contentBean.getIconUrls()));
                                }
                                break;
                            default:
                                if (contentBean == null && contentBean.getBigImageUrl().equals(""))
                                    return;
                                final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                                final LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                imageLoadView.setVisibility(View.VISIBLE);
                                //图片赋值
                                imageLoadView.loadImageWithDefault(contentBean.getIcon(),ConstantsBean.DEFAULTE_IMAGE,12);
                                // The GIF tag shows only on type 3. Tapping it hides the tag and
                                // loads the animated GIF into the same view in place of the still
                                // icon.
                                if(contentBean.getType()==3){
                                    ivGifTag.setVisibility(View.VISIBLE);
                                    ivGifTag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ivGifTag.setVisibility(View.GONE);
                                            LRImgLoadUtil.loadInside(imageLoadView, contentBean.getGif());
                                        }
                                    });
                                }
                                imageLoadView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转
                                        switch (contentBean.getType()) {
                                            case 2:
                                                // If there is no big-image URL, the viewer opens
                                                // with the icon URL instead.
                                                String biguri = TextUtils.isEmpty(contentBean.getBigImageUrl()) ?
                                                        contentBean.getIcon() : contentBean.getBigImageUrl();
                                                ImageActivity.lauch(mContext, biguri, multiList);
                                                break;
                                            case 3:
                                                ImageActivity.lauch(mContext, contentBean.getGif(), multiList);
                                                break;
                                        }
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };
    }

    /**
     * This builds the grid of comment images. Tapping a cell opens the viewer on that image, with
     * all of the grid's big-image URLs as the gallery.
     */
    private BaseRecycleViewAdapter<IconBean> getCommentImageAdapter(final Context mContext, final List<IconBean> imgs) {
        final List<String> multiList = new ArrayList<>();
        // The gallery keeps the same order as imgs, using each item's big-image URL, so the viewer
        // can page through every image in the strip.
        for (IconBean img : imgs) {
            multiList.add(img.getBigImageUrl());
        }
        return
                new BaseRecycleViewAdapter<IconBean>(mContext,
                        R.layout.comment_layout, imgs) {
                    @Override
                    public void convert(BaseViewHolder holder, final IconBean iconBean) {
                        RelativeLayout rlSomeImgLayout = holder.getView(R.id.rlSomeImgLayout);
                        LRImageView iv = holder.getView(R.id.ivDetailPost);
                        LRImageView ivGifTag = holder.getView(R.id.ivGifTag);
                        // Only isGif == 1 shows the tag. INVISIBLE keeps the tag's space in the
                        // layout so the cells stay aligned.
                        if(iconBean.getIsGif()==1){
                            ivGifTag.setVisibility(View.VISIBLE);
                        }else{
                            ivGifTag.setVisibility(View.INVISIBLE);
                        }
                        rlSomeImgLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OperationManagementTools.jumpToImageActivity(mContext, iconBean.getBigImageUrl(), multiList);
                            }
                        });
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rlSomeImgLayout.getLayoutParams();
                        // One image keeps the size from comment_layout. Two or three images get
                        // the matching square size from StyleNumbers. Any other count leaves the
                        // params unchanged.
                        switch (imgs.size()) {
                            case 1:
                                break;
                            case 2:
                                param.height =style_2.commentImage_Width2;
                                param.width =style_2.commentImage_Width2;
                                break;
                            case 3:
                                param.height =style_2.commentImage_Width3;
                                param.width =style_2.commentImage_Width3;
                                break;
                        }
                        rlSomeImgLayout.setLayoutParams(param);
                        iv.loadImageWithDefault(LRImageView.getRealLoadImage(iconBean.getIcon(), 300, 300), ConstantsBean.DEFAULTE_IMAGE);
                    }
                };
    }

    /**
    * 帖子详情的内容
    */
    public MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> getDetailPostContentAdapter(Context mContext, List<IndexDetailPageBean.ContentDatasBean> datas, int textSize, ShareListener listener,int postId) {
        return  getInstanceContentDetails( mContext, datas, textSize, listener);
    }
    /**
    * 帖子详情的内容
    */
    public static MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean> getInstanceContentDetails(final Context context, List<IndexDetailPageBean.ContentDatasBean> datas, final int textSize, ShareListener listener) {
        // The gallery list for the image viewer is built once per adapter from the initial datas.
        // Every image click passes this same list.
        final List<String> multiList = OperationManagementTools.contentToString(datas);
        // Passing true for the third argument matches the comment adapter above.
        return new MultiItemBaseRecycleViewAdapter<IndexDetailPageBean.ContentDatasBean>(context, datas, true,new MultiItemTypeSupport<IndexDetailPageBean.ContentDatasBean>() {
            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case 1:
                        return R.layout.item_textview;
                    case 10:
                        return R.layout.index_videolayout;
                    default:
                        return R.layout.item_imageview;
                }
            }
            @Override
            public int getItemViewType(int position, IndexDetailPageBean.ContentDatasBean msg) {
                return msg.getType();
            }
        }
        ) {
            @Override
            public void convert(final BaseViewHolder holder, final IndexDetailPageBean.ContentDatasBean contentBean) {
                LogUtils.e("contentBean.getType()",contentBean.getType()+"");
                switch (contentBean.getType()) {
                    case 1:
                        LRTextView contentTextView =(LRTextView) holder.getView(R.id.tvContentText);
                        // The text is cleared before rebinding so a recycled row never shows the
                        // previous item's text.
                        contentTextView.setText("");
                        contentTextView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // ACTION_UP is forwarded as a click on the whole row. Returning
                                // false still lets the text view handle the touch itself, for
                                // example link taps.
                                if(event.getAction() == MotionEvent.ACTION_UP){
                                    holder.getConvertView().performClick();
                                }
                                return false;
                            }
                        });
                        contentTextView.setLineSpacing(ViewUtils.dip2px(mContext,5),1.5f);//设置行间距
                        // The text size and bottom margin come from textSize. Only 32, 22, 30, 28
                        // and 26 are handled. Any other value keeps the layout's own size and
                        // margin.
                        switch (textSize){
                            case 32:
                                MethodBean.setTextViewSize_32(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.detailpost_60);
                                break;
                            case 22:
                                MethodBean.setTextViewSize_22(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,style_2.find_style_5,0,style_2.find_style_5);
                                break;
                            case 30:
                                MethodBean.setTextViewSize_30(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.circle_style_30);
                                break;
                            case 28:
                                MethodBean.setTextViewSize_28(contentTextView);
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.circle_style_30);
                                break;
                            case 26:
                                MethodBean.setViewMarginWithRelative(false,contentTextView,0,0,0,0,0,style_2.find_style_5);
                                MethodBean.setTextViewSize_26(contentTextView);
                                break;
                        }
                        contentTextView.setClickWeb(true);
                        contentTextView.setText(contentBean.getContent());
                        contentTextView.setLinlClick(holder.getConvertView()); //条目的布局
                        // shareContent takes the text exactly as the view ended up showing it, so
                        // it is set after setText.
                        contentBean.shareContent = contentTextView.getText().toString();
                        contentTextView.setFocusable(false);
                        break;
                    default:
                        // This fills an empty big-image URL from the GIF if there is one,
                        // otherwise from the icon. The bean itself is changed, so the fallback
                        // stays for later binds and for the click handler below.
                        if(TextUtils.isEmpty(contentBean.getBigImageUrl())){
                            if(TextUtils.isEmpty(contentBean.getGif())){
                                contentBean.setBigImageUrl(contentBean.getIcon());
                            }else{
                                contentBean.setBigImageUrl(contentBean.getGif());
                            }
                        }
                        final LRImageView imageLoadView = holder.getView(R.id.ivDetailPost);
                        final DonutProgress loadingLayout = holder.getView(R.id.donut_progress);
                        loadingLayout.setVisibility(View.GONE);
                        imageLoadView.setVisibility(View.VISIBLE);
                        RelativeLayout rlDetailPostLayout = holder.getView(R.id.rl_detailimg);
                        final LRTextView tv_video_length = holder.getView(R.id.tv_video_length);
                        MethodBean.setTextViewSize_20(tv_video_length);
                        final LRTextView tv_multides = holder.getView(R.id.tv_multides);
                        MethodBean.setTextViewSize_22(tv_multides);
                        // The video-length label is reset first because rows are recycled. Only
                        // type 4 with a non-empty duration shows it again.
                        tv_video_length.setText("");
                        tv_video_length.setVisibility(View.GONE);
                        if (contentBean.getType() == 4) {
                            if (!TextUtils.isEmpty(contentBean.getTotalSeconds())){
                                tv_video_length.setVisibility(View.VISIBLE);
                                tv_video_length.setText(contentBean.getTotalSeconds());
                            } else {
                                tv_video_length.setVisibility(View.GONE);
                            }

                            ImageView ivDetailPost = holder.getView(R.id.ivPlayIcon);
                            // The play icon is made visible only here, for type 4 rows.
                            ivDetailPost.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageLoadView
                                    .getLayoutParams();
                            // A video's size comes from StyleNumbers, not from the loaded image,
                            // and it is set on both the image and its container.
                            param.width = StyleNumbers.I().singleVideoWidth;
                            param.height = StyleNumbers.I().singleVideoHeigt;
                            RelativeLayout rlDetailPostLayoutBack = holder.getView(R.id.rlDetailPostLayout);
                            RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) rlDetailPostLayoutBack
                                    .getLayoutParams();
                            backParam.width = StyleNumbers.I().singleVideoWidth;
                            backParam.height = StyleNumbers.I().singleVideoHeigt;
                            rlDetailPostLayoutBack.setLayoutParams(backParam);
                            // isFirst is cleared here too. Type 4 is checked before isFirst, so
                            // videos get their fixed size on every bind whatever the flag says.
                            contentBean.setFirst(false);
                        } else if (contentBean.isFirst()) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                            param.width = StyleNumbers.I().singleImageWidth;
                            param.height = StyleNumbers.I().singleImageHeigt;
                            RelativeLayout rlDetailPostLayoutBack = holder.getView(R.id.rlDetailPostLayout);
                            RelativeLayout.LayoutParams backParam = (RelativeLayout.LayoutParams) rlDetailPostLayoutBack
                                    .getLayoutParams();
                            backParam.width = StyleNumbers.I().singleImageWidth;
                            backParam.height = StyleNumbers.I().singleImageHeigt;
                            rlDetailPostLayoutBack.setLayoutParams(backParam);
                            contentBean.setFirst(false);
                        }

                        // This hides the label again for any item without a duration, whatever
                        // branch ran above.
                        if (TextUtils.isEmpty(contentBean.getTotalSeconds())){
                            tv_video_length.setVisibility(View.GONE);
                        }

                        // The description is shown only for type 4. Types 2 and 3 and the default
                        // image case all hide tv_multides again further down.
                        String des = "";
                        tv_multides.setText(des);
                        if (!TextUtils.isEmpty(contentBean.getDesc())) {
                            des = "▲ " + contentBean.getDesc();
                        }

                        if (TextUtils.isEmpty(des)) {
                            tv_multides.setVisibility(View.GONE);
                        }else {
                            tv_multides.setVisibility(View.VISIBLE);
                            tv_multides.setText(des);
                        }

                        if(contentBean.getType() == 2){
                            LogUtils.e("load gif1","start");
                            tv_multides.setVisibility(View.GONE);
                            LoadImageWithZip.initDonutProgressParams(loadingLayout,mContext);
                            tv_multides.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.VISIBLE);
                            imageLoadView.loadImg(contentBean.getBigImageUrl(), 6, new LRImageView.LoadImgListenerBack() {
                                @Override
                                public void onProgress(final int progress) {
                                    // Progress updates are posted to the view's handler, so
                                    // setProgress runs on the thread that owns the view and not on
                                    // the loader's callback thread.
                                    loadingLayout.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadingLayout.setProgress(progress);
                                            loadingLayout.setDonut_progress(progress+"");
                                        }
                                    });
                                }

                                @Override
                                public void onDone(int width, int height) {
                                    loadingLayout.setVisibility(View.GONE);
                                    // A zero width or height would divide by zero. In that case
                                    // the layout keeps its current size.
                                    if(width!=0&&height!=0){
                                        // Ratios under 0.6 are clamped to 0.6, so a very tall
                                        // image is cut off at imgWidth / 0.6 instead of growing
                                        // without limit. For example, with imgWidth 600, a
                                        // 300x1000 image (ratio 0.3) gets height 1000, and a
                                        // 1500x1000 image (ratio 1.5) gets height 400.
                                        float vieWscale = (float) width/height;
                                        float whole = vieWscale< 0.6F?0.6F:vieWscale;
                                        // The image fills WIDTH minus 26dp, and its height follows
                                        // the ratio.
                                        int imgWidth =WxApplication.WIDTH- MethodBean.dip2px(mContext,26);
                                        int hight = (int) (imgWidth / whole);
                                        RelativeLayout.LayoutParams imgparms = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                                        imgparms.width =  imgWidth;
                                        imgparms.height = hight;
                                        RelativeLayout childView = (RelativeLayout) holder.getView(R.id.rlDetailPostLayout);
                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                                        param.width = imgWidth;
                                        param.height = hight;
                                        childView.setLayoutParams(param);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    loadingLayout.setVisibility(View.GONE);
                                }
                            });
                            imageLoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转
                                    String biguri = TextUtils.isEmpty(contentBean.getBigImageUrl()) ?
                                            contentBean.getIcon() : contentBean.getBigImageUrl();
                                    ImageActivity.lauch(mContext, biguri, multiList);
                                }
                            });
                        } else {
                            LogUtils.e("contentBean.getType()2",contentBean.getType()+"");
                            switch (contentBean.getType()) {
                                case 3:
                                    LogUtils.e("load gif","start");
                                    final ImageView ivGifTag = holder.getView(R.id.ivGifTag);
                                    ivGifTag.setVisibility(View.GONE);
                                    LoadImageWithZip.initDonutProgressParams(loadingLayout,mContext);
                                    tv_multides.setVisibility(View.GONE);
                                    loadingLayout.setVisibility(View.GONE);
                                    // Type 3 loads the still icon first and then swaps in the GIF
                                    // from its onDone. If the still image fails, onFail tries
                                    // loadGif directly, so the GIF is still attempted either way.
                                    imageLoadView.loadImg(contentBean.getIcon(), new LRImageView.LoadImgListenerBack() {
                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onDone(int width, int height) {
                                            loadingLayout.setVisibility(View.GONE);
                                            imageLoadView.loadImg(contentBean.getGif(), 6, new LRImageView.LoadImgListenerBack() {
                                                @Override
                                                public void onProgress(final int progress) {
                                                    loadingLayout.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadingLayout.setProgress(progress);
                                                            loadingLayout.setDonut_progress(progress+"");
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onDone(int width, int height) {
                                                    LogUtils.e("gif","onDone");
                                                    loadingLayout.setVisibility(View.GONE);
                                                    // Only a non-zero size gives a new layout. Otherwise
                                                    // the layout keeps its current size.
                                                    if(width!=0&&height!=0&&contentBean.getType() != 4){
                                                        float vieWscale = (float) width/height;
                                                        float imgWidth = WxApplication.WIDTH- MethodBean.dip2px(mContext,26);
                                                        // Unlike the type 2 path, the ratio is not clamped
                                                        // here, so a tall GIF gets its full proportional
                                                        // height. For example, with imgWidth 600, a 200x800
                                                        // GIF gets height 2400.
                                                        float hight = imgWidth / vieWscale;
                                                        RelativeLayout.LayoutParams imgparms = (RelativeLayout.LayoutParams) imageLoadView.getLayoutParams();
                                                        imgparms.width = (int) imgWidth;
                                                        imgparms.height = (int) hight;
                                                        RelativeLayout childView = (RelativeLayout) holder.getView(R.id.rlDetailPostLayout);
                                                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) childView.getLayoutParams();
                                                        param.width = (int) imgWidth;
                                                        param.height = (int) hight;
                                                        childView.setLayoutParams(param);
                                                    }
                                                }

                                                @Override
                                                public void onFail() {
                                                    LogUtils.e("gif","onFail");
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail() {
                                            loadingLayout.setVisibility(View.GONE);
                                            imageLoadView.loadGif(contentBean.getGif(), new LRImageView.LoadImgListenerBack() {
                                                @Override
                                                public void onProgress(final int progress) {
                                                    loadingLayout.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            loadingLayout.setProgress(progress);
                                                            loadingLayout.setDonut_progress(progress+"");
                                                        }
                                                    });
                                                }
                                                @Override
                                                public void onDone(int width, int height) {
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                                @Override
                                                public void onFail() {
                                                    loadingLayout.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });
                                    imageLoadView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //跳转
                                            ImageActivity.lauch(mContext, contentBean.getGif(), multiList);
                                        }
                                    });
                                    break;
                                case 4:
                                    // A type 4 row hides the image view completely and makes the
                                    // length label visible, even when its text was left empty.
                                    imageLoadView.setVisibility(View.GONE);
                                    tv_video_length.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    imageLoadView.loadImageWithDefault(LRImageView.getRealLoadImage(contentBean.getBigImageUrl(), 750, 500), ConstantsBean.DEFAULTE_IMAGE, 6);
                                    tv_multides.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        break;
                    case 10:
                        RecyclerView detailimgsrv = (RecyclerView) holder.getView(R.id.index_video_rv);
                        // The media strip scrolls horizontally and gets its items from
                        // getMediaUrls, not from getIconUrls.
                        MethodBean.setRvHorizontal(detailimgsrv, context);
                        detailimgsrv.setAdapter(new DetailCommentMultiImageAdapter(context, contentBean.getMediaUrls()));
                        break;
                }
            }
        };
    }


}
