// Stand-in for TableView: a corner view, a RecyclerView of row headers on the left, and on the right
// (scrolling sideways together) a RecyclerView of column headers over a RecyclerView of cell rows.
// The AbstractTableAdapter makes the holders; clicks go to the ITableViewListener; sortColumn
// reorders the rows by that column's cell contents.
package com.evrencoskun.tableview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.handler.SelectionHandler;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.ISortableModel;
import com.evrencoskun.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableView extends LinearLayout {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private final LinearLayout left;
    private final FrameLayout corner;
    private final RecyclerView rowHeaderRecycler;
    private final RecyclerView columnHeaderRecycler;
    private final RecyclerView cellRecycler;
    private final SelectionHandler selectionHandler = new SelectionHandler(this);
    private final Map<Integer, SortState> sortStates = new HashMap<>();
    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener listener;
    private int selectedColor;
    private int shadowColor;
    private boolean cellChangeHead = true;
    private boolean syncing;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        corner = new FrameLayout(context);
        rowHeaderRecycler = recycler(context, LinearLayoutManager.VERTICAL);
        left.addView(corner, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        left.addView(rowHeaderRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(left, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        HorizontalScrollView scroller = new HorizontalScrollView(context);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        columnHeaderRecycler = recycler(context, LinearLayoutManager.HORIZONTAL);
        cellRecycler = recycler(context, LinearLayoutManager.VERTICAL);
        right.addView(columnHeaderRecycler, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        right.addView(cellRecycler, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroller.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        link(rowHeaderRecycler, cellRecycler);
        link(cellRecycler, rowHeaderRecycler);
        rowHeaderRecycler.setAdapter(new HeaderAdapter(false));
        columnHeaderRecycler.setAdapter(new HeaderAdapter(true));
        cellRecycler.setAdapter(new RowAdapter());
    }

    private static RecyclerView recycler(Context context, int orientation) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        return rv;
    }

    /** Row headers and cell rows scroll up and down together. */
    private void link(RecyclerView from, final RecyclerView to) {
        from.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!syncing && dy != 0) {
                    syncing = true;
                    to.scrollBy(0, dy);
                    syncing = false;
                }
            }
        });
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.setTableView(this);
        corner.removeAllViews();
        android.view.View cornerView = adapter.onCreateCornerView();
        if (cornerView != null) {
            corner.addView(cornerView);
        }
        refresh();
    }

    public void setTableViewListener(ITableViewListener listener) {
        this.listener = listener;
    }

    public void setRowHeaderWidth(int width) {
        left.getLayoutParams().width = width;
        left.requestLayout();
    }

    public void setColumnHeaderHeight(int height) {
        corner.getLayoutParams().height = height;
        columnHeaderRecycler.getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Only stored, like the shadow colour below: this stub never paints selected or shadowed
     * holders, while TableView colours them with these values.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setIsCellChangeHead(boolean cellChangeHead) {
        this.cellChangeHead = cellChangeHead;
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    public void setSelectedColumn(int column) {
        selectionHandler.setSelectedColumnPosition(column);
    }

    public RecyclerView getCellRecyclerView() {
        return cellRecycler;
    }

    public RecyclerView getRowHeaderRecyclerView() {
        return rowHeaderRecycler;
    }

    /** Orders the rows (row headers and cell rows together) by the contents of the column's cells. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sortColumn(final int column, final SortState sortState) {
        if (adapter == null) {
            return;
        }
        List rows = adapter.getRowHeaderItems();
        List<List> cells = (List) adapter.getCellItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> {
            int r = compare(content(cells.get(a), column), content(cells.get(b), column));
            return sortState == SortState.DESCENDING ? -r : r;
        });
        List sortedRows = new ArrayList();
        List sortedCells = new ArrayList();
        for (int i : order) {
            sortedCells.add(cells.get(i));
            if (i < rows.size()) {
                sortedRows.add(rows.get(i));
            }
        }
        for (int i = order.size(); i < rows.size(); i++) {
            sortedRows.add(rows.get(i));
        }
        rows.clear();
        rows.addAll(sortedRows);
        cells.clear();
        cells.addAll(sortedCells);
        sortStates.clear();
        sortStates.put(column, sortState);
        refresh();
    }

    private static Object content(List<?> row, int column) {
        Object cell = row != null && column < row.size() ? row.get(column) : null;
        return cell instanceof ISortableModel ? ((ISortableModel) cell).getContent() : cell;
    }

    /**
     * When both texts hold a number they compare by the first number in each, so "row 10" comes
     * after "row 9" where String order would put it first; the library does no such search for
     * numbers.
     */
    private static int compare(Object a, Object b) {
        String sa = a == null ? "" : a.toString();
        String sb = b == null ? "" : b.toString();
        Matcher ma = NUMBER.matcher(sa);
        Matcher mb = NUMBER.matcher(sb);
        if (ma.find() && mb.find()) {
            return Double.compare(Double.parseDouble(ma.group()), Double.parseDouble(mb.group()));
        }
        return sa.compareTo(sb);
    }

    /** Rebinds every header and cell (after new items, a sort or a selection change). */
    public void refresh() {
        rowHeaderRecycler.getAdapter().notifyDataSetChanged();
        columnHeaderRecycler.getAdapter().notifyDataSetChanged();
        cellRecycler.getAdapter().notifyDataSetChanged();
    }

    private AbstractViewHolder.SelectionState stateOf(int column) {
        int selected = selectionHandler.getSelectedColumnPosition();
        return selected >= 0 && selected == column ? AbstractViewHolder.SelectionState.SELECTED : AbstractViewHolder.SelectionState.UNSELECTED;
    }

    private class HeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private final boolean columns;

        HeaderAdapter(boolean columns) {
            this.columns = columns;
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : columns ? adapter.getColumnHeaderItems().size() : adapter.getRowHeaderItems().size();
        }

        @Override
        public int getItemViewType(int position) {
            return columns ? adapter.getColumnHeaderItemViewType(position) : adapter.getRowHeaderItemViewType(position);
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final AbstractViewHolder holder = columns ? adapter.onCreateColumnHeaderViewHolder(parent, viewType)
                    : adapter.onCreateRowHeaderViewHolder(parent, viewType);
            // Clicks only reach the listener: this stub changes no selection, whereas TableView
            // selects the clicked header before calling it.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    if (columns) {
                        listener.onColumnHeaderClicked(holder, holder.getAdapterPosition());
                    } else {
                        listener.onRowHeaderClicked(holder, holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    if (columns) {
                        listener.onColumnHeaderLongPressed(holder, holder.getAdapterPosition());
                    } else {
                        listener.onRowHeaderLongPressed(holder, holder.getAdapterPosition());
                    }
                }
                return listener != null;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            if (columns) {
                adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItems().get(position), position);
                if (holder instanceof AbstractSorterViewHolder) {
                    SortState state = sortStates.get(position);
                    ((AbstractSorterViewHolder) holder).onSortingStatusChanged(state != null ? state : SortState.UNSORTED);
                }
                holder.setSelected(stateOf(position));
            } else {
                adapter.onBindRowHeaderViewHolder(holder, adapter.getRowHeaderItems().get(position), position);
            }
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.getCellItems().size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView row = recycler(parent.getContext(), LinearLayoutManager.HORIZONTAL);
            row.setNestedScrollingEnabled(false);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setAdapter(new CellAdapter());
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CellAdapter cells = (CellAdapter) ((RecyclerView) holder.itemView).getAdapter();
            cells.row = position;
            cells.notifyDataSetChanged();
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        int row;

        @Override
        public int getItemCount() {
            List<?> cells = adapter == null || row >= adapter.getCellItems().size() ? null : adapter.getCellItems().get(row);
            return cells == null ? 0 : cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getCellItemViewType(position);
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final AbstractViewHolder holder = adapter.onCreateCellViewHolder(parent, viewType);
            // As with headers, a cell click selects nothing here before the listener is called.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    listener.onCellClicked(holder, holder.getAdapterPosition(), row);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    listener.onCellLongPressed(holder, holder.getAdapterPosition(), row);
                }
                return listener != null;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            adapter.onBindCellViewHolder(holder, adapter.getCellItems().get(row).get(position), position, row);
            holder.setSelected(stateOf(position));
        }
    }
}
