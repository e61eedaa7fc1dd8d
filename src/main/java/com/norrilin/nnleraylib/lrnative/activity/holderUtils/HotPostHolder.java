/*
 * Binds one popular-post row from the first display item of a section: its title, reply count,
 * circle name and publish time. For search results the title is shown as highlighted HTML. Taps on
 * the row are passed on to whatever listener was given to setOnItemClickListener.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 类描述：热门贴子holder
 */

public class HotPostHolder extends LeRayViewHolder {
    private LRTextView title;
    private LRTextView lines;
    private LRTextView time;
    private LRTextView sendName;
    private LRTextView replies;
    private ImageView ivReView;
    /**
     * The row's own listener reads this when the row is clicked, so it may be set or replaced
     * after the holder is built. While it is null, taps do nothing.
     */
    private View.OnClickListener mItemClickListener;

    public HotPostHolder(View view) {
        super(view);
        title = (LRTextView) view.findViewById(R.id.post_title);
        MethodBean.setTextViewSize_28(title);
        lines = (LRTextView) view.findViewById(R.id.lines);
        time = (LRTextView) view.findViewById(R.id.post_time);
        MethodBean.setTextViewSize_18(time);
        sendName = (LRTextView) view.findViewById(R.id.post_name);
        MethodBean.setTextViewSize_18(sendName);
        replies = (LRTextView) view.findViewById(R.id.post_replies);
        MethodBean.setTextViewSize_18(replies);
        ivReView = (ImageView) view.findViewById(R.id.post_review);
        MethodBean.setItemReView(ivReView, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) mItemClickListener.onClick(v);
            }
        });
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean displayTypeBean, int inType, String searchPostName) {
        super.initData(displayTypeBean, inType, searchPostName);
        List<DisplayDatas> displayDatas = displayTypeBean.getDisplayDatas();
        // With no items the method returns before touching any view, so a reused holder keeps its
        // earlier texts.
        if (displayDatas == null || displayDatas.isEmpty()) return;
        // Only the first item is shown; any other items in the section are ignored.
        DisplayDatas displayData = displayDatas.get(0);
        // In inType 2 with a query, the title is highlighted only when it contains the query,
        // ignoring case; otherwise it is shown plain.
        if (inType == IndexLayoutCreaterManager.IN_SEARCH && !TextUtils.isEmpty(searchPostName) && displayData.getTitle().toLowerCase().contains(searchPostName.toLowerCase())) {
            // getSearchHtml builds HTML from the title and the query, and Html.fromHtml renders it
            // as styled text.
            String html = MethodBean.getSearchHtml(displayData.getTitle(), searchPostName);
            title.setText(Html.fromHtml(html));
        } else {
            title.setText(displayData.getTitle());
        }
        // A "0" count clears the replies text.
        if (!displayData.getComments().equals("0"))
            replies.setText(displayData.getComments());
        else
            replies.setText("");
        // Cleared first so that a row whose item has no circle does not keep the circle name of an
        // item bound earlier.
        sendName.setText("");
        if (displayData.getCircle() != null)
            sendName.setText(displayData.getCircle().getCircleName());
        time.setText(displayData.getPubTimeStr());
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Adds nothing beyond LeRayViewHolder's release.
     */
    @Override
    public void release() {
        super.release();
    }
}
