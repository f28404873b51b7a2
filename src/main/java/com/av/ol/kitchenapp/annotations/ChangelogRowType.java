/*
 * Source-only IntDef for the two changelog row kinds; lint flags any other int where HEADER (0) or
 * DESCRIPTION (1) is expected.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ChangelogRowType.HEADER,
        ChangelogRowType.DESCRIPTION
})
@Retention(RetentionPolicy.SOURCE)
public @interface ChangelogRowType {

    int HEADER = 0;
    int DESCRIPTION = 1;
}
