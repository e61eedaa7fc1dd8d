/*
 * Column header view holder for the single-data table: it shows a title that turns color_47a7ff
 * while selected and a sort arrow that appears only then. initDatas resets arrow and color on each
 * non-null bind, and setSelected and onSortingStatusChanged keep the arrow's rotation in step with
 * the sort state through changeArrowRotation.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.support.v4.content.ContextCompat;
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

public class DataSingleColumnHeaderHolder extends AbstractSorterViewHolder {

    private LRTextView tvText;
    private ImageView ivArrow;

    public DataSingleColumnHeaderHolder(View itemView) {
        super(itemView);
        MethodBean.setLayoutSize(itemView, StyleNumbers.getInstance().DP_68, StyleNumbers.getInstance().DP_37);
        tvText = (LRTextView) itemView.findViewById(R.id.tvText);
        MethodBean.setTextViewSize_22(tvText);
        ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
        MethodBean.setViewMarginWithLinear(true, ivArrow, StyleNumbers.I().DP_5,StyleNumbers.I().DP_10,StyleNumbers.I().DP_2,0,0,0);
    }

    public void initDatas(ColumnHeaderModel columnHeader) {
        // A null header clears the text and returns, leaving the arrow and text color as they
        // were.
        if (columnHeader == null) {
            this.tvText.setText("");
            return;
        }
        ivArrow.setVisibility(View.GONE);
        this.tvText.setTextColor(ContextCompat.getColor(tvText.getContext(),R.color.color_666666));
        this.tvText.setText(columnHeader.getTitle());
    }

    @Override
    public void setSelected(SelectionState p_nSelectionState) {
        super.setSelected(p_nSelectionState);
        // Selected shows the arrow and the color_47a7ff title; deselected resets rotation to 0,
        // hides the arrow and returns the text to color_666666.
        if (isSelected()) {
            ivArrow.setVisibility(View.VISIBLE);
            changeArrowRotation(getSortState());
            this.tvText.setTextColor(ContextCompat.getColor(tvText.getContext(),R.color.color_47a7ff));
        } else {
            ivArrow.setRotation(0);
            ivArrow.setVisibility(View.GONE);
            this.tvText.setTextColor(ContextCompat.getColor(tvText.getContext(),R.color.color_666666));
        }
    }

    @Override
    public void onSortingStatusChanged(SortState p_nSortState) {
        super.onSortingStatusChanged(p_nSortState);
        changeArrowRotation(p_nSortState);
    }

    /**
     * The mapping is the reverse of ColumnHeaderHolder's: ASCENDING leaves the arrow at 0 and any
     * other state turns it 180 degrees.
     */
    private void changeArrowRotation(SortState p_nSortState) {
        if (p_nSortState == SortState.ASCENDING) {
            ivArrow.setRotation(0);
        } else {
            ivArrow.setRotation(180);
        }
    }
}
