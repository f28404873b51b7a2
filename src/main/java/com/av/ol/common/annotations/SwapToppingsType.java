/*
 * Source-only annotation of three string modes; the stored values are lower snake-case strings,
 * not the constant names.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SwapToppingsType {

    String DISABLED = "disabled";

    String ALL_ADDITIONS = "all_additions";

    String POSITIVE_ONLY = "positive_only";

}
