/*
 * Column header view holder for a sortable table: it shows a title and, while selected, a sort
 * arrow, left, right and top lines, and a #F6F9FE background in place of the default #F7F8FA.
 * setSelected and onSortingStatusChanged both go through changeArrowRotation, so the arrow follows
 * the sort state, and setColumnHeader hides the arrow on each non-null bind.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.ColumnHeaderModel;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 横轴
 */
public class ColumnHeaderHolder extends AbstractSorterViewHolder {

    private View vLineTop;
    private View vLineLeft;
    private View vLineRight;
    private LRTextView tvTitle;
    private ImageView ivArrow;

    public ColumnHeaderHolder(View itemView) {
        super(itemView);
        tvTitle = (LRTextView) itemView.findViewById(R.id.tv_title);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        View space =  itemView.findViewById(R.id.v_space);
        vLineLeft = itemView.findViewById(R.id.line_left);
        vLineRight = itemView.findViewById(R.id.line_right);
        vLineTop = itemView.findViewById(R.id.line_top);
        MethodBean.setTextViewSize_22(tvTitle);
        StyleNumbers numbers = StyleNumbers.I();
        MethodBean.setLayoutSize(itemView,numbers.DP_68,-1);
        MethodBean.setMargin(tvTitle,numbers.DP_8,0,0,0);
        MethodBean.setMargin(ivArrow,numbers.DP_5,numbers.DP_5,numbers.DP_2,0,0,0,true);
        MethodBean.setLayoutSize(space,numbers.DP_8,-1,true);
        MethodBean.setLayoutSize(vLineLeft,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineRight,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineTop,-1,numbers.DP_0_5);
        // Default header background; setBackground(false) restores this same color after
        // deselection.
        itemView.setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    /**
     * A null header clears the title and returns early, leaving the arrow as it was, and a null or
     * empty title shows as an empty string.
     */
    public void setColumnHeader(ColumnHeaderModel columnHeader) {
        if(columnHeader == null) {
            tvTitle.setText("");
            return;
        }
        tvTitle.setText(TextUtils.isEmpty(columnHeader.getTitle())?"":columnHeader.getTitle());
        ivArrow.setVisibility(View.GONE);
    }

    @Override
    public void setSelected(SelectionState p_nSelectionState) {
        super.setSelected(p_nSelectionState);
        // When selected, the arrow is rotated for the current sort state before it is shown;
        // border and background then follow the arrow's visibility, which is VISIBLE in this
        // branch.
        if (isSelected()) {
            changeArrowRotation(getSortState());
            ivArrow.setVisibility(View.VISIBLE);
            setShowBorder(ivArrow.getVisibility()==View.VISIBLE);
            setBackground(ivArrow.getVisibility()==View.VISIBLE);
        } else {
            // When deselected, the arrow is hidden and its rotation reset to 0, and border and
            // background follow the now hidden arrow.
            ivArrow.setVisibility(View.GONE);
            ivArrow.setRotation(0);
            setShowBorder(ivArrow.getVisibility()==View.VISIBLE);
            setBackground(ivArrow.getVisibility()==View.VISIBLE);
        }
    }

    @Override
    public void onSortingStatusChanged(SortState p_nSortState) {
        super.onSortingStatusChanged(p_nSortState);
        changeArrowRotation(p_nSortState);
    }
    private void setShowBorder(boolean show) {
        vLineLeft.setVisibility(show ? View.VISIBLE: View.GONE);
        vLineRight.setVisibility(show ? View.VISIBLE : View.GONE);
        vLineTop.setVisibility(show ? View.VISIBLE: View.GONE);
    }

    private void setBackground(boolean show){
        itemView.setBackgroundColor(Color.parseColor(show ? "#F6F9FE" : "#F7F8FA"));
    }
    /**
     * ASCENDING turns the arrow 180 degrees; any other state leaves it at 0.
     */
    private void changeArrowRotation(SortState p_nSortState) {
        if (p_nSortState == SortState.ASCENDING) {
            ivArrow.setRotation(180);
        } else {
            ivArrow.setRotation(0);
        }
    }
}
