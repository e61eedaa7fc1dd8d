/*
 * Each bind refills items and gives the grid a new IndexMenuAdapter over it. The grid's click
 * listener is set once and routes through onMenuClick, which subclasses can override. By default
 * it opens the entry at the tapped position with no outer adapter.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMenuAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能菜单: a grid of menu icons; a tap opens the entry.
 */
public class FunctionMenuViewHolder extends LeRayViewHolder {
    protected final GridView gvMenu;
    /**
     * Subclasses can read the bound entries from onMenuClick. The list is refilled in place on
     * every bind.
     */
    protected final List<DisplayDatas> items = new ArrayList<>();

    public FunctionMenuViewHolder(View view) {
        super(view);
        gvMenu = (GridView) view.findViewById(R.id.gvMenu);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onMenuClick(v, position);
            }
        });
    }

    protected void onMenuClick(View v, int position) {
        // The grid position is used directly as an index into items.
        OperationManagementTools.jumpToView(mContext, items.get(position), null);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data) {
        items.clear();
        if (data.getDisplayDatas() != null) items.addAll(data.getDisplayDatas());
        // The column count is the number of entries, capped at 5 and at least 1. For example, 3
        // entries give 3 columns, 8 give 5 columns over two rows, and none gives 1.
        gvMenu.setNumColumns(Math.max(1, Math.min(items.size(), 5)));
        gvMenu.setAdapter(new IndexMenuAdapter(items));
    }
}
