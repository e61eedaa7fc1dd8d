/*
 * Row header view holder that shows a round hero logo and a name for each table row, drawn without
 * its own background. setRowHeader fills it from a RowHeaderModel, whose getName supplies heroName
 * or its fallback.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.RowHeaderModel;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * 纵轴
 */
public class RowHeaderHolder extends AbstractViewHolder {

    private LRImageView ivIcon;
    private LRTextView tvName;

    public RowHeaderHolder(View itemView) {
        super(itemView);

        ivIcon = (LRImageView) itemView.findViewById(R.id.iv_icon);
        tvName = (LRTextView) itemView.findViewById(R.id.tv_name);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
        View lineBottom = itemView.findViewById(R.id.line_bottom);

        StyleNumbers numbers = StyleNumbers.I();
        MethodBean.setLayoutSize(itemView,numbers.DP_148,numbers.DP_37);
        MethodBean.setMargin(ivIcon,numbers.DP_28,numbers.DP_28,numbers.DP_14,0,numbers.DP_7,0,true);
        MethodBean.setMargin(tvName,0,0,numbers.DP_14,0);
        MethodBean.setTextViewSize_24(tvName);
        MethodBean.setLayoutSize(lineBottom,-1,numbers.DP_0_5);
        MethodBean.setLayoutMargin(linearLayout,numbers.DP_0_5,numbers.DP_0_5,numbers.DP_0_5,numbers.DP_0_5);
    }

    public void setRowHeader(RowHeaderModel rowHeader) {
        // Logs the adapter position at error level on every bind.
        LogUtils.e("SORT " + getAdapterPosition());
        // A null model resets to the default icon and an empty name, so a recycled row does not
        // keep the previous hero.
        if(rowHeader == null){
            ivIcon.setImageResource(R.drawable.defaut_head_icon);
            tvName.setText("");
            return;
        }

        LRImgLoadUtil.loadCircle(ivIcon,rowHeader.getHeroLogo(),R.drawable.defaut_head_icon);
        tvName.setText(rowHeader.getName());
    }

    @Override
    public void setBackgroundColor(int i) {
        itemView.setBackground(null);
    }
}
