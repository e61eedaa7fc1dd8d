/*
 * Footer row of the live detail list that shows one fixed note. The constructor sizes and spaces
 * the text, and initData sets it.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.LRTextView;

public class DetailsFootViewHolder extends DjfViewHoler {
    private LRTextView tvDes;

    public DetailsFootViewHolder(BaseActivity activity, View view) {
        super(view);
        tvDes =  view.findViewById(R.id.tvDes);
        MethodBean.setTextViewSize_26(tvDes);
        MethodBean.setMargin(tvDes, 0, style.DP_10, 0, style.DP_10);
    }

    @Override
    public void initData(DjfLiveDetailDataBean bean) {
        // The bean is ignored; the footer always shows the same note about the three-month map
        // data window.
        tvDes.setText("*统计近三个月地图数据");
    }
}
