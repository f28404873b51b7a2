/*
 * Source-only annotation whose string constants name service charge modes; values are compared as
 * strings, so exact spelling matters.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceChargeType {

    String DISABLED = "disabled";

    String FIXED = "fixed";

    String PERCENTAGE = "percentage";

}
