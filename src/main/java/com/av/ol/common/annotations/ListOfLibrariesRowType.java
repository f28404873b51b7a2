/*
 * Two int row kinds for a list of libraries: a library entry, 0, and a delimiter row, 1.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ ListOfLibrariesRowType.LIBRARY,
        ListOfLibrariesRowType.DELIMITER
})
public @interface ListOfLibrariesRowType {
    int LIBRARY = 0;
    int DELIMITER = 1;
}
