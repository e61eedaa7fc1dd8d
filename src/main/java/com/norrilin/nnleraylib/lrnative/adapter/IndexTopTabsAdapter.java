/*
 * Draws the top tab strip: each tab shows its name, and the selected one (isClick) uses the
 * isClickLine color at a larger size with either an underline sized to its text or, once a rounded
 * background is set, that background. A tab whose tabType is -1 also shows a location icon, plus
 * an arrow while selected. Colors and the underline drawable come from the constructor defaults,
 * setNormal or the plain setters, and only setNormal triggers a redraw. Taps call
 * notifyDataSetChanged and then report the position recorded at the holder's last bind.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class IndexTopTabsAdapter extends RecyclerView.Adapter {

    private ViewHodler hodler;
    private List<IndexTabsBean.DataBean> mList;
    private int isClickLine;
    private int notClickLine;
    private int linecolor = 0;//下划线
    private Drawable roundbg;//圆角背景
    private int maxColor = 0;
    protected final Context context;
    protected MyItemClickListener listener;

    /**
     * Builds a solid shape of that color with DP_15 rounded corners; once set, selected tabs use
     * it in place of the underline.
     */
    public void setShowRoundBg(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(StyleNumbers.I().DP_15);
        roundbg = shape;
    }

    public void setShowRoundBg(Drawable color) {
        roundbg = color;
    }

    /**
     * Only stores the colors; notifyDataSetChanged must run to apply them to visible tabs.
     */
    public void setTextColor(int isClickLine, int notClickLine) {
        this.isClickLine = isClickLine;
        this.notClickLine = notClickLine;
    }

    public void setNormal(int position) {
        this.maxColor = position;
        // Above 382 the scheme is black text with the yellow underline drawable; 382 or below uses
        // tab_isclick with index_lines_while. In both cases selected and unselected text share one
        // color, so selection shows only in size and underline or background.
        if (maxColor > 382) {
            isClickLine = ContextCompat.getColor(context, R.color.black);
            notClickLine = ContextCompat.getColor(context, R.color.black);
            linecolor = R.drawable.index_lines_yellow;
        } else {
            isClickLine = ContextCompat.getColor(context, R.color.tab_isclick);
            notClickLine = ContextCompat.getColor(context, R.color.tab_isclick);
            linecolor = R.drawable.index_lines_while;
        }
        notifyDataSetChanged();
    }

    public IndexTopTabsAdapter(Context context, List<IndexTabsBean.DataBean> list) {
        this.mList = list;
        this.context = context;
        // maxColor starts at 764 while the colors are those of setNormal's branch for 382 or
        // below, and they stay so until setNormal runs.
        maxColor = 764;
        isClickLine = ContextCompat.getColor(context, R.color.tab_isclick);
        notClickLine = ContextCompat.getColor(context, R.color.tab_isclick);
        linecolor = R.drawable.index_lines_while;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(context, R.layout.index_tab_item, null);
        return hodler = new ViewHodler(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IndexTabsBean.DataBean bean = mList.get(i);
        boolean isLocation = false;
        if (bean.getTabType() == -1) {
            isLocation = true;
        }
        ViewHodler hodler = (ViewHodler) viewHolder;
        hodler.itemColor.setBackgroundResource(linecolor);
        hodler.item.setText(bean.getTabName());
        // Background, arrow, icon and gravity are reset on every bind because a recycled holder
        // may come from a selected or location tab.
        hodler.llContent.setBackground(null);
        hodler.locationArrow.setVisibility(View.GONE);
        if (isLocation) {
            hodler.locationIcon.setVisibility(View.VISIBLE);
            hodler.locationIcon.setBackgroundResource(R.drawable.ic_location_b);
        } else {
            hodler.locationIcon.setVisibility(View.GONE);
        }
        hodler.llContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (bean.isClick()) {
            hodler.item.setTextColor(isClickLine);
            MethodBean.setTextViewSize_34(hodler.item);
            //下划线
            int linecolorw = (int) (hodler.item.getPaint().measureText(bean.getTabName()) - StyleNumbers.I().DP_5);
            if (linecolorw < StyleNumbers.I().DP_10)
                linecolorw = StyleNumbers.I().DP_10;
            MethodBean.setLayoutSize(hodler.itemColor, linecolorw, StyleNumbers.I().DP_6);
            // With a rounded background the underline is set INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            if (roundbg != null) {
                hodler.llContent.setBackground(roundbg);
                // A selected location tab switches to the ic_location_w icon and DP_5 side
                // padding, while other selected tabs get DP_8.
                if (isLocation) {
                    hodler.locationIcon.setBackgroundResource(R.drawable.ic_location_w);
                    hodler.llContent.setPadding(StyleNumbers.I().DP_5, 0, StyleNumbers.I().DP_5, 0);
                } else {
                    hodler.llContent.setPadding(StyleNumbers.I().DP_8, 0, StyleNumbers.I().DP_8, 0);
                }
                hodler.itemColor.setVisibility(View.INVISIBLE);
            } else {
                // Without a rounded background the content is left-aligned, overriding the
                // centered gravity set above.
                hodler.llContent.setGravity(Gravity.LEFT | Gravity.CLIP_VERTICAL);
                hodler.itemColor.setVisibility(View.VISIBLE);
            }
            if (isLocation) {
                hodler.locationArrow.setVisibility(View.VISIBLE);
            }
        } else {
            MethodBean.setTextViewSize_30(hodler.item);
            hodler.item.setTextColor(notClickLine);
            hodler.itemColor.setVisibility(View.INVISIBLE);
        }
        // Recorded for onClick, which reports this position from the last bind rather than
        // getAdapterPosition.
        hodler.currentPos = i;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LRTextView item;
        protected LRTextView itemColor;
        private LinearLayout llContent;
        private MyItemClickListener itemClickListener;
        private View locationIcon, locationArrow;
        protected int currentPos = 0;

        public ViewHodler(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            item = (LRTextView) itemView.findViewById(R.id.itemTab);
            itemColor = (LRTextView) itemView.findViewById(R.id.item_color);
            this.itemClickListener = itemClickListener;
            // The listener is captured at creation, so setOnItemClickListener must run before
            // holders are created; the click handler is attached only when it was non-null.
            if (null != itemClickListener) {
                itemView.setOnClickListener(this);
            }
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            MethodBean.setLayoutSize(llContent, 0, StyleNumbers.I().DP_24);
            MethodBean.setMargin(itemColor, StyleNumbers.I().DP_7, 0, StyleNumbers.I().DP_7, 0);
            llContent.setPadding(StyleNumbers.I().DP_5, StyleNumbers.I().DP_2,
                    StyleNumbers.I().DP_5, StyleNumbers.I().DP_2);
            locationIcon = itemView.findViewById(R.id.location_icon);
            locationArrow = itemView.findViewById(R.id.location_arrow);
            MethodBean.setLayoutSize(locationIcon, StyleNumbers.I().DP_10, StyleNumbers.I().DP_12);
            MethodBean.setLayoutSize(locationArrow, StyleNumbers.I().DP_8, StyleNumbers.I().DP_4);
            MethodBean.setLayoutMargin(item, StyleNumbers.I().DP_2, 0, StyleNumbers.I().DP_2, 0);
        }

        @Override
        public void onClick(View view) {
            // The rebind happens on the next layout pass, so isClick changes the listener makes in
            // mList during this call still show up.
            IndexTopTabsAdapter.this.notifyDataSetChanged();
            itemClickListener.onItemClick(view, currentPos);
        }
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list; callers can flip isClick flags on it and then notify the
     * adapter.
     */
    public List<IndexTabsBean.DataBean> getList() {
        return mList;
    }

    public int getIsClickLine() {
        return isClickLine;
    }

    public void setIsClickLine(int isClickLine) {
        this.isClickLine = isClickLine;
    }

    public int getNotClickLine() {
        return notClickLine;
    }

    public void setNotClickLine(int notClickLine) {
        this.notClickLine = notClickLine;
    }

    public int getLineColor() {
        return linecolor;
    }

    public void setLineColor(int linecolor) {
        this.linecolor = linecolor;
    }

    public Drawable getRoundBackground() {
        return roundbg;
    }

    public void setRoundBackground(GradientDrawable roundbg) {
        this.roundbg = roundbg;
    }

    public int getMaxColor() {
        return maxColor;
    }

    /**
     * Only stores the value; unlike setNormal it doesn't change the colors or redraw.
     */
    public void setMaxColor(int maxColor) {
        this.maxColor = maxColor;
    }
}
