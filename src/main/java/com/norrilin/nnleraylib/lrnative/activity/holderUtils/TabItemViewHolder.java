/*
 * Wraps one tab's view as a title text plus an indicator line, and tracks whether the tab is
 * selected and which position it has. The host sets the colors or the indicator drawable first,
 * then calls initData to apply the label and the indicator background, and later flips the state
 * with changeSelectedState. A click anywhere on the item view is forwarded, together with the
 * stored position, to an OnTabClickListener.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

public class TabItemViewHolder implements View.OnClickListener {
    private View itemView;
    private LRTextView tvTitle;
    private View vLine;
    private boolean selected = false;
    private int position;
    private int width = 0;
    private OnTabClickListener mTabClickedListener;
    private TextPaint paint;

    private int colorNormal;
    private int colorSelected;
    private int indicatorColor;
    private Drawable indicatorDrawable;

    public TabItemViewHolder(View itemView, int position) {
        this.itemView = itemView;
        this.itemView.setOnClickListener(this);
        this.position = position;
        initView();
    }

    @Override
    public void onClick(View v) {
        // When no listener has been set, a click is ignored.
        if (mTabClickedListener != null) {
            mTabClickedListener.onTabClicked(v, position);
        }
    }

    public void initData(String text) {
        tvTitle.setText(text);
        // initData reads colorNormal, indicatorColor and indicatorDrawable at the moment it is
        // called, so the setters must run first. A drawable takes priority over the color.
        tvTitle.setTextColor(colorNormal);
        if (indicatorDrawable != null) {
            vLine.setBackground(indicatorDrawable);
        } else {
            vLine.setBackgroundColor(indicatorColor);
        }
    }

    /**
     * 状态改变
     */
    public void changeSelectedState(boolean isChecked) {
        setSelected(isChecked);
        if (isChecked) {
            // The indicator width is measured only once, from the title text at the first
            // selection, and is reused after that, so the title must already hold its final text
            // by then. The width is the text width minus DP_5 and is never below DP_10. For
            // example, with DP_5 = 5 and DP_10 = 10, a 60px title gives 55, and a 12px title gives
            // 7, which is raised to 10.
            if (width <= 0) {
                int textW = (int) tvTitle.getPaint().measureText(tvTitle.getText().toString());
                width = textW - StyleNumbers.I().DP_5;
                if (width < StyleNumbers.I().DP_10) {
                    width = StyleNumbers.I().DP_10;
                }
            }
            tvTitle.setTextColor(colorSelected);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(colorNormal);
            vLine.setVisibility(View.INVISIBLE);
        }
        // The margin is applied in both branches. A tab that has never been selected passes a
        // width of 0 here.
        MethodBean.setViewMarginWithRelative(true, vLine, width, StyleNumbers.I().DP_7, 0, StyleNumbers.getInstance().DP_4, 0, 0);
    }

    public View getItemView() {
        return itemView;
    }

    public LRTextView getTvTitle() {
        return tvTitle;
    }

    public View getLine() {
        return vLine;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPaint(TextPaint paint) {
        this.paint = paint;
    }

    /**
     * Resolves the resource through the item view's context. The stored drawable only takes effect
     * at the next initData call.
     */
    public void setIndicatorDrawable(int id) {
        setIndicatorDrawable(ContextCompat.getDrawable(itemView.getContext(), id));
    }

    public void setOnTabClickListener(OnTabClickListener callback) {
        this.mTabClickedListener = callback;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setColorNormal(int colorNormal) {
        this.colorNormal = colorNormal;
    }

    public void setColorSelected(int colorSelected) {
        this.colorSelected = colorSelected;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }


    private void initView() {
        tvTitle = itemView.findViewById(R.id.tv_title);
        vLine = itemView.findViewById(R.id.v_line);
    }

    public interface OnTabClickListener {
        void onTabClicked(View clickedView, int clickedPosition);
    }
}
