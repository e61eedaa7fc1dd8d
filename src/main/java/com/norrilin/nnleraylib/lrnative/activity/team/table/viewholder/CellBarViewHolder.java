/*
 * View holder for a table cell that shows a fractional value as a percentage, both as text and as
 * a horizontal bar, framed by thin left, right and bottom lines that change with selection.
 * setCellData stores a last-row flag that setShowBorder reads later when setSelected runs.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.graphics.Color;
import android.view.View;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.SingleIndicatorBar;

import java.text.DecimalFormat;

public class CellBarViewHolder extends AbstractViewHolder {

    private LRTextView tvRate;
    private SingleIndicatorBar barRate;
    private View vLineLeft;
    private View vLineRight;
    private View vLineBottom;

    private int lastRowFlag;

    public CellBarViewHolder(View itemView) {
        super(itemView);

        tvRate = (LRTextView) itemView.findViewById(R.id.tv_rate);
        barRate = (SingleIndicatorBar) itemView.findViewById(R.id.sib_rate);
        vLineLeft =  itemView.findViewById(R.id.line_left);
        vLineRight = itemView.findViewById(R.id.line_right);
        vLineBottom = itemView.findViewById(R.id.line_bottom);
        StyleNumbers numbers = StyleNumbers.I();
        MethodBean.setLayoutSize(itemView, numbers.DP_68, numbers.DP_37);
        MethodBean.setTextViewSize_24(tvRate);
        MethodBean.setMargin(tvRate,0,numbers.DP_6,0,0);
        MethodBean.setMargin(barRate,-2,numbers.DP_4,numbers.DP_6,numbers.DP_5,numbers.DP_6,numbers.DP_5,true);
        MethodBean.setLayoutSize(vLineLeft,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineRight,numbers.DP_0_5,-1);
        MethodBean.setLayoutSize(vLineBottom,-1,numbers.DP_0_5);
    }

    /**
     * Treats cellData as a fraction: "0.456" becomes 45.6 and shows "45.6%", and "0.5" shows "50%"
     * because the #.# pattern drops a zero decimal. Non-numeric input shows "-" and leaves
     * progress at 0, so the final setValue also leaves the bar at 0.
     */
    public void setCellData(String cellData, int lastRowFlag){
        this.lastRowFlag = lastRowFlag;
        float progress = 0;
        if(NumberUtils.isNumericFloat(cellData)){
            progress = Float.parseFloat(cellData)*100;
            DecimalFormat df = new DecimalFormat("#.#");
            tvRate.setText(df.format(progress)+"%");
        }else{
            tvRate.setText("-");
            barRate.setValue(0);
        }
        barRate.setValue(progress);
    }

    @Override
    public void setSelected(SelectionState p_nSelectionState) {
        super.setSelected(p_nSelectionState);
        // Side lines and the #F6F9FE background appear only while this cell is selected; an
        // unselected cell turns transparent.
        setShowBorder(p_nSelectionState== AbstractViewHolder.SelectionState.SELECTED);
        setBackgroundColor(p_nSelectionState== AbstractViewHolder.SelectionState.SELECTED?Color.parseColor("#F6F9FE"):Color.TRANSPARENT);
        // Runs after setShowBorder, so this call decides the bottom line's final state: hidden
        // while selected, shown otherwise.
        vLineBottom.setVisibility(p_nSelectionState==SelectionState.SELECTED? View.GONE :  View.VISIBLE);
    }

    private void setShowBorder(boolean show) {
        vLineRight.setVisibility(show ? View.VISIBLE : View.GONE);
        vLineLeft.setVisibility(show ? View.VISIBLE: View.GONE);
        // The bottom line is set visible only when the cell is selected and lastRowFlag equals 1.
        vLineBottom.setVisibility(lastRowFlag == 1 && show ? View.VISIBLE: View.GONE);
    }
}
