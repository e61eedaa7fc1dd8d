/*
 * Turns the strip base into a strip of columns. The more area is shown and opens the full column
 * list, and a tap on an entry with a subject id opens that column. initDatas titles the strip
 * "专栏".
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.util.List;

/**
 * 专栏: a strip of columns; a tap opens the column, "more" opens the list of all columns.
 */
public class SpecialColumnList1ViewHolder extends ProspectViewHolder {

    public SpecialColumnList1ViewHolder(View view) {
        super(view);
        rlMore.setVisibility(View.VISIBLE);
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialActivity.lauch(1, mContext, "专栏");
            }
        });
    }

    @Override
    protected void onItemOpen(DisplayDatas datas) {
        // Entries without a subject id fall back to the base jumpToView path.
        if (!TextUtils.isEmpty(datas.getSubjectId())) {
            OperationManagementTools.skipColumnDetailAcitvity(mContext, datas.getSubjectId());
        } else {
            super.onItemOpen(datas);
        }
    }

    @Override
    public void initDatas(List<DisplayDatas> dis) {
        setItems("专栏", dis);
    }
}
