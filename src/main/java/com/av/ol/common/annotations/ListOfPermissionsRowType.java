/*
 * Three int row kinds for a permissions list, header 0, delimiter 1 and info 2, checked by lint
 * through @IntDef.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ListOfPermissionsRowType.HEADER,
        ListOfPermissionsRowType.DELIMITER,
        ListOfPermissionsRowType.INFO
})
public @interface ListOfPermissionsRowType {
    int HEADER = 0;
    int DELIMITER = 1;
    int INFO = 2;
}
