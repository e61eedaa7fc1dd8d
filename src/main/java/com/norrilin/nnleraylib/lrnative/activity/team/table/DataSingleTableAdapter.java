/*
 * Feeds a TableView (AbstractTableAdapter) showing a ranking table for one statistic: row headers
 * with rank and name, data cells, column headers and a corner view. Every row header gets the same
 * esType and displayType, and every cell the same values list, so setDisplayType must be called
 * before the table binds; the corner reads displayType when it is created. All view type getters
 * return 0, so each section uses a single layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.ColumnHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleCellModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.DataSingleRowHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.DataSingleCellHolder;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.DataSingleColumnHeaderHolder;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.DataSingleRowHeaderHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataSingleTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, DataSingleRowHeaderModel,
        DataSingleCellModel> {

    /**
     * Passed unchanged to each row header holder.
     */
    private int esType; // 游戏种类
    /**
     * Values 1 to 4 choose the corner label (player, team, hero, map); anything else leaves it
     * blank.
     */
    private int displayType; // 类型（选手，战队，英雄，地图）
    /**
     * Held by reference from setDisplayType and passed whole to every cell holder.
     */
    private List<String> values; // 数据集合
    private StyleNumbers style;

    public DataSingleTableAdapter(BaseActivity context, int esType) {
        super(context);
        style = StyleNumbers.I();
        this.esType = esType;
        // Sets the inherited mContext to the activity; the column header and corner inflaters use
        // it.
        mContext = context;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_single_right_item_item,
                parent, false);
        return new DataSingleCellHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel,
                                     int columnPosition, int rowPosition) {
        ((DataSingleCellHolder) holder).initDatas((DataSingleCellModel) cellItemModel, values);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.data_single_right_table_item, parent, false);
        return new DataSingleColumnHeaderHolder(layout);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel,
                                             int columnPosition) {
        ((DataSingleColumnHeaderHolder) holder).initDatas((ColumnHeaderModel) columnHeaderItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_single_left_view_item, parent, false);
        return new DataSingleRowHeaderHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel,
                                          int rowPosition) {
        ((DataSingleRowHeaderHolder) holder).initDatas(mContext, (DataSingleRowHeaderModel) rowHeaderItemModel,
                displayType, esType);
    }

    @Override
    public View onCreateCornerView() {
        // Inflated with a null parent, so the layout root's params are dropped; the params set
        // below give the corner its DP_128 by DP_37 size.
        View corner = LayoutInflater.from(mContext).inflate(R.layout.data_single_left_view_item, null, false);
        // Column header height matches the corner's DP_37 height.
        setColumnHeaderHeight(style.DP_37);
        corner.setPadding(style.DP_12, 0, style.DP_3, 0);
        LRTextView tvRa = (LRTextView) corner.findViewById(R.id.ranking);
        MethodBean.setTextViewSize_22(tvRa);
        tvRa.setText("排名");
        LRTextView tvPl = (LRTextView) corner.findViewById(R.id.player);
        MethodBean.setTextViewSize_22(tvPl);
        // For example, displayType 2 labels the name column "team", and 5 leaves it empty.
        switch (displayType) {
            case 1:
                tvPl.setText("选手");
                break;
            case 2:
                tvPl.setText("战队");
                break;
            case 3:
                tvPl.setText("英雄");
                break;
            case 4:
                tvPl.setText("地图");
                break;
            default:
                tvPl.setText("");
                break;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(style.DP_128, style.DP_37);
        corner.setLayoutParams(params);
        return corner;
    }

    /**
     * Only stores both fields and triggers no refresh; bound views and an already created corner
     * keep the old type until redrawn.
     */
    public void setDisplayType(int displayType, List<String> values) {
        this.displayType = displayType;
        this.values = values;
    }


    /**
     * One layout per section, so each getter returns the same type for every position.
     */
    @Override
    public int getColumnHeaderItemViewType(int columnPosition) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int rowPosition) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        return 0;
    }
}
