// Stand-in for TableView's AbstractViewHolder: a RecyclerView holder that knows its selection state.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public enum SelectionState {
        SELECTED, UNSELECTED, SHADOWED
    }

    private SelectionState selectionState = SelectionState.UNSELECTED;

    public AbstractViewHolder(View itemView) {
        super(itemView);
    }

    public void setSelected(SelectionState selectionState) {
        // Only stores the state; the library's holder also sets the item view's selected flag to
        // match.
        this.selectionState = selectionState;
    }

    public boolean isSelected() {
        return selectionState == SelectionState.SELECTED;
    }

    public void setBackgroundColor(int color) {
        itemView.setBackgroundColor(color);
    }
}
