/*
 * Shows the pictures of one post as pages in a ViewPager, with the post title, a page counter and
 * a caption. The post is fetched once by the id and publish time passed in the launch intent. Only
 * content entries of type 2 become pages. The pager adapter reads the shared images list by index,
 * and showPage keeps the counter and caption in step with the current page.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture post: its pictures one per page, each with its caption and its place ("2/5").
 */
public class FishImageDetailsActivity extends BaseActivity {
    /**
     * Filled once from the reply; the pager and showPage both index into it, so it must not change
     * while pages are shown.
     */
    private final List<IndexDetailPageBean.ContentDatasBean> images = new ArrayList<>();
    private ViewPager vpImages;
    private LRTextView tvIndex, tvDesc, tvTitle;

    public static void lauch(Context context, String contentId, String pubTime) {
        Intent intent = new Intent(context, FishImageDetailsActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("pubTime", pubTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fish_image_details);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        tvIndex = (LRTextView) findViewById(R.id.tvIndex);
        tvDesc = (LRTextView) findViewById(R.id.tvDesc);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        vpImages = (ViewPager) findViewById(R.id.vpImages);
        // Each page is a fresh LRImageView built on demand and removed when the pager drops it; no
        // views are reused.
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so plain identity
                // matches page to view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LRImageView imageView = new LRImageView(mContext);
                IndexDetailPageBean.ContentDatasBean image = images.get(position);
                // Uses the large image URL when present and falls back to the icon when it is null
                // or empty.
                LRImgLoadUtil.loadInside(imageView, TextUtils.isEmpty(image.getBigImageUrl()) ? image.getIcon() : image.getBigImageUrl());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Updates the counter and caption on each swipe; the first page gets them from the
        // explicit showPage(0) after loading.
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        llLoading.setVisibility(View.VISIBLE);
        // Id and publish time come from the extras set in lauch; either may be null if the
        // activity was started another way.
        NetWorkFactory_2.getDetailDataInfo(mContext, getIntent().getStringExtra("id"), getIntent().getStringExtra("pubTime"), new RequestService.ObjectCallBack<IndexDetailPageBean.DataBean>() {
            @Override
            public void onWin(BaseBean<IndexDetailPageBean.DataBean> result) {
                if (!canUseUI()) return;
                closeRefresh();
                if (result != null && result.getData() != null) {
                    IndexDetailPageBean.DataBean data = result.getData();
                    // The title is set only when the head list is present; otherwise the title
                    // view keeps its layout text.
                    if (data.getHeadList() != null) tvTitle.setText(data.getHeadList().getHtmlTitle());
                    if (data.getContentDatas() != null) {
                        for (IndexDetailPageBean.ContentDatasBean content : data.getContentDatas()) {
                            // Entries of any type other than 2 are skipped, so they are neither
                            // pages nor counted in the total.
                            if (content.getType() == 2) images.add(content);
                        }
                    }
                }
                // The adapter is told about the new count before showPage(0) runs, since showPage
                // reads images.size() for the counter.
                vpImages.getAdapter().notifyDataSetChanged();
                if (images.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                } else {
                    // ViewPager does not report the initial page through onPageSelected, so the
                    // first counter and caption are set here.
                    showPage(0);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (!canUseUI()) return;
                closeRefresh();
                // The empty view shows only when nothing was loaded at all.
                rlNullData.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showPage(int position) {
        // Positions are 0-based; position 1 of 5 images reads "2/5".
        tvIndex.setText((position + 1) + "/" + images.size());
        String desc = images.get(position).getDesc();
        // The caption is desc when it is non-empty, otherwise the entry's content text.
        tvDesc.setText(TextUtils.isEmpty(desc) ? images.get(position).getContent() : desc);
    }
}
