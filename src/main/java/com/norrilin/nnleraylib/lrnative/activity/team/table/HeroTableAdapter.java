/*
 * Fills a TableView (AbstractTableAdapter) with hero statistics: row headers, column headers, a
 * fixed corner label and data cells. getCellItemViewType picks a type from the column index alone,
 * and onCreateCellViewHolder gives column 1 a bar layout and every other column a plain cell
 * layout. Each cell holder receives the model's shown data and its last row index. The corner view
 * also sets the column header height to DP_37 so both line up.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.table;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.CellModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.ColumnHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.model.RowHeaderModel;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.CellBarViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.CellViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.ColumnHeaderHolder;
import com.norrilin.nnleraylib.lrnative.activity.team.table.viewholder.RowHeaderHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

public class HeroTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, CellModel> {
    /**
     * Only CELL_DATA_BAR gets its own layout; the other three fall to the default plain layout but
     * stay distinct view type numbers, which RecyclerView pools separately.
     */
    private static final int CELL_DATA_BAR = 1;
    private static final int CELL_DATA_PERCENTAGE = 0;
    private static final int CELL_DATA_TIME = 2;
    private static final int CELL_DATA_NUMBER = 3;

    public HeroTableAdapter(Context context) {
        super(context);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // Any viewType other than CELL_DATA_BAR, including TIME and NUMBER, builds a
        // CellViewHolder.
        switch (viewType) {
            case CELL_DATA_BAR:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_table_cell_bar, parent, false);
                return new CellBarViewHolder(layout);
            default:
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_table_cell,
                        parent, false);
                return new CellViewHolder(layout);
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel,
                                     int columnPosition, int rowPosition) {
        CellModel cellModel = (CellModel) cellItemModel;
        // Dispatch is by holder class, not view type; any holder that is not a CellBarViewHolder
        // is cast to CellViewHolder.
        if (holder instanceof CellBarViewHolder) {
            ((CellBarViewHolder) holder).setCellData(cellModel.getShownData(),
                    cellModel.getLastRowIndex());
        } else {
            ((CellViewHolder) holder).setCellData(cellModel.getShownData(),
                    cellModel.getLastRowIndex());
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_table_column_header, parent, false);
        return new ColumnHeaderHolder(layout);
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel,
                                             int columnPosition) {
        ((ColumnHeaderHolder) holder).setColumnHeader((ColumnHeaderModel) columnHeaderItemModel);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hero_table_row_header, parent, false);
        return new RowHeaderHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel,
                                          int rowPosition) {
        ((RowHeaderHolder) holder).setRowHeader((RowHeaderModel) rowHeaderItemModel);
    }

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
        // Every row gets the same type per column: column 1 gives BAR, 6 gives TIME, 7 and above
        // give NUMBER, and 0 and 2 to 5 give PERCENTAGE.
        switch (columnPosition) {
            case 1:
                return CELL_DATA_BAR;
            case 6:
                return CELL_DATA_TIME;
            default:
                return columnPosition > 6 ? CELL_DATA_NUMBER : CELL_DATA_PERCENTAGE;
        }
    }

    @Override
    public View onCreateCornerView() {
        // Inflated with a null parent, so the layout root's params are dropped and set explicitly
        // below to DP_137 by DP_37.
        View cornerView = LayoutInflater.from(mContext).inflate(R.layout.item_hero_table_corner,
                null, false);
        // Keeps the column header row the same DP_37 height as the corner.
        setColumnHeaderHeight(StyleNumbers.I().DP_37);
        // Left padding only; the other sides are zero.
        cornerView.setPadding(StyleNumbers.I().DP_14, 0, 0, 0);
        LRTextView tvHero = (LRTextView) cornerView.findViewById(R.id.tv_hero);
        // The hero label fills the corner's width (-1 is the platform's MATCH_PARENT value) at the
        // same DP_37 height.
        MethodBean.setLayoutSize(tvHero, -1, StyleNumbers.getInstance().DP_37);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(StyleNumbers.I()
                .DP_137, StyleNumbers.I().DP_37);
        cornerView.setLayoutParams(params);
        return cornerView;
    }
}
