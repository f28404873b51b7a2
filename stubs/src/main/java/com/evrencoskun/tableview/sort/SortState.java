/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): sorting state of a header. */
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING,
    DESCENDING,
    UNSORTED
}
