/*
 * Holds a full-size loading and empty-state view inflated from ui_loading_null. The empty-data
 * panel is made visible at creation, and showLoading and hideLoading change only the loading
 * panel, leaving the empty panel as it was.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;

public class LoadingNullViewHolder extends LeRayViewHolder {

    protected LinearLayout llLoading;
    protected RelativeLayout rlNullData;

    public LoadingNullViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ui_loading_null, parent, false));
        initView();
    }

    private void initView() {
        MethodBean.setMargin(itemView, -1, -1, 0, 0, 0, 0, true);
        llLoading = (LinearLayout) itemView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) itemView.findViewById(R.id.ui_RlNull);
        rlNullData.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // The null checks cover layouts where the ui_Loading lookup finds nothing.
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (llLoading != null) {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            llLoading.setVisibility(View.GONE);
        }
    }
}
