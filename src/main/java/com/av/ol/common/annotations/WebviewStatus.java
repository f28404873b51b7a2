/*
 * Source-only annotation of three int loading states, 0 to 2, for a web view's progress.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebviewStatus {

    int IS_LOADING = 0;

    int LOADING_SUCCESS = 1;

    int LOADING_FAILED = 2;

}
