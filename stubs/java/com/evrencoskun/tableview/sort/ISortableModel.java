// Stand-in for TableView's ISortableModel: a cell whose content the rows are sorted by.
package com.evrencoskun.tableview.sort;

public interface ISortableModel {
    String getId();

    Object getContent();
}
