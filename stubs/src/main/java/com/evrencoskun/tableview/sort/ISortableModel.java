/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): an item model of the table. */
package com.evrencoskun.tableview.sort;

import androidx.annotation.NonNull;

public interface ISortableModel {

    @NonNull
    String getId();

    Object getContent();
}
