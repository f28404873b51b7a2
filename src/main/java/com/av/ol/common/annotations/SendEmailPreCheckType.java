/*
 * Source-retained annotation holding int constants 0, 1 and 2, which callers compare as plain
 * ints.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SendEmailPreCheckType {

    int NONE = 0;

    int WEBVIEW = 1;

    int WARNING_MESSAGE = 2;

}
