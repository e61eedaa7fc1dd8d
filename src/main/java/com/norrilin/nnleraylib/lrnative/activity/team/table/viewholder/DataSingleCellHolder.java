/*
 * Data table cell that shows a value with an optional "%" suffix and colors it by comparing it
 * with a threshold list indexed by adapter position.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleCellModel;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.List;

public class DataSingleCellHolder extends AbstractViewHolder {

    private LRTextView tvText;

    public DataSingleCellHolder(View itemView) {
        super(itemView);
        MethodBean.setLayoutSize(itemView,StyleNumbers.getInstance().DP_68,StyleNumbers.getInstance().DP_37);
        tvText = (LRTextView) itemView.findViewById(R.id.tvText);
        MethodBean.setTextViewSize_22(tvText);
    }

    /**
     * cellModel.getData() must be a non-null String. A trailing ".0" or ".00" is cut at its first
     * occurrence, so "12.0" and "12.00" both become "12".
     */
    public void initDatas(DataSingleCellModel cellModel , List<String> compareLists) {
        String data = (String) cellModel.getData();
        if(data.endsWith(".0")){
            data = data.substring(0,data.indexOf(".0"));
        } else if(data.endsWith(".00")) {
            data = data.substring(0,data.indexOf(".00"));
        }
        String endChar = "";
        // The suffix applies when the name contains "率" and the value is numeric, or when the name
        // contains "占比" or equals "KAST", whatever the value.
        if(cellModel.getName() != null && ((NumberUtils.isNumber(data) && cellModel.getName().contains("率"))
            || cellModel.getName().contains("占比") || cellModel.getName().equals("KAST"))) {
            endChar = "%";
        }
        // Takes the threshold at this holder's adapter position: a value at or above it gets
        // color_47a7ff, e.g. "55" against "50", otherwise color_666666. Positions past the list's
        // end also get color_666666, and a non-numeric threshold makes BigDecimal throw.
        if(getAdapterPosition() < compareLists.size() && NumberUtils.isNumber(data) && new BigDecimal(data).compareTo(new BigDecimal(compareLists.get(getAdapterPosition()))) >= 0){
            tvText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_47a7ff));
        }else {
            tvText.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.color_666666));
        }
        tvText.setText(data+endChar);
    }
}
