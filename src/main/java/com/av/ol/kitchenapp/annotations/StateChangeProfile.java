/*
 * Short string codes naming four state-change profiles, limited to these by a source-retained
 * StringDef. Each code is its own exact string, so "NCP" is a separate member and not a mix of
 * "NC" and "CP".
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        StateChangeProfile.COOKED_PREPARED,
        StateChangeProfile.NOTHING_COOKED,
        StateChangeProfile.NOTHING_COOKED_PREPARED,
        StateChangeProfile.NOTHING_PREPARED
})
public @interface StateChangeProfile {
    String COOKED_PREPARED = "CP";
    String NOTHING_COOKED = "NC";
    String NOTHING_COOKED_PREPARED = "NCP";
    String NOTHING_PREPARED = "NP";
}
