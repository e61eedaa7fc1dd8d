// Stand-in for TableView's selection handler: the selected column of a TableView.
package com.evrencoskun.tableview.handler;

import com.evrencoskun.tableview.TableView;

public class SelectionHandler {
    private final TableView tableView;
    private int selectedColumn = -1;

    public SelectionHandler(TableView tableView) {
        this.tableView = tableView;
    }

    public int getSelectedColumnPosition() {
        return selectedColumn;
    }

    public void setSelectedColumnPosition(int column) {
        selectedColumn = column;
        tableView.refresh();
    }

    public void clearSelection() {
        selectedColumn = -1;
        tableView.refresh();
    }
}
