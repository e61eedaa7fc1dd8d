/*
 * View holder for a plain text table cell framed by thin left, right and bottom lines; setCellData
 * fills the text and setSelected toggles the lines and a light background.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

public class CellViewHolder extends AbstractViewHolder {

    private LRTextView tvData;
    private View vLineLeft;
    private View vLineRight;
    private View vLineBottom;

    public CellViewHolder(View itemView) {
        super(itemView);
        StyleNumbers numbers = StyleNumbers.I();
        FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_content);
        MethodBean.setLayoutSize(frameLayout,numbers.DP_68, numbers.DP_37);
        tvData = (LRTextView) itemView.findViewById(R.id.tv_data);
        MethodBean.setTextViewSize_24(tvData);
        MethodBean.setMargin(tvData,numbers.DP_8,numbers.DP_0_5,numbers.DP_8,numbers.DP_0_5);
        vLineLeft =  itemView.findViewById(R.id.line_left);
        vLineRight = itemView.findViewById(R.id.line_right);
        vLineBottom = itemView.findViewById(R.id.line_bottom);
        MethodBean.setLayoutSize(vLineLeft,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineRight,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineBottom,-1,numbers.DP_0_5);
    }

    /**
     * A null value returns early and keeps whatever text the recycled holder showed before, while
     * an empty string shows "-".
     */
    public void setCellData(String cellData, int lastRowFlag){
        if(cellData == null){
            return;
        }
        tvData.setText(TextUtils.isEmpty(cellData) ? "-": cellData);

    }

    @Override
    public void setSelected(SelectionState p_nSelectionState) {
        super.setSelected(p_nSelectionState);
        // Selected cells get the left and right lines and the #F6F9FE background; unselected cells
        // become transparent.
        setShowBorder(p_nSelectionState== AbstractViewHolder.SelectionState.SELECTED);
        setBackgroundColor(p_nSelectionState== AbstractViewHolder.SelectionState.SELECTED?Color.parseColor("#F6F9FE"):Color.TRANSPARENT);
        // Comes after setShowBorder, which leaves the bottom line alone, and hides that line while
        // selected so only the side lines frame the cell.
        vLineBottom.setVisibility(p_nSelectionState==SelectionState.SELECTED? View.GONE :  View.VISIBLE);
    }

    /**
     * Toggles only the two side lines; the bottom line is handled in setSelected.
     */
    private void setShowBorder(boolean show) {
        vLineRight.setVisibility(show ? View.VISIBLE : View.GONE);
        vLineLeft.setVisibility(show ? View.VISIBLE: View.GONE);
    }
}
