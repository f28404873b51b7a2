/*
 * Integer codes for HTTP request methods, checked by a source-only IntDef.
 */
package com.av.ol.common.annotations;

import static com.av.ol.common.annotations.ApiMethodType.*;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        GET,
        POST,
        PUT,
        DELETE,
        HEAD,
        OPTIONS,
        TRACE,
        PATCH,
        UNKNOWN,
})

@Retention(RetentionPolicy.SOURCE)
public @interface ApiMethodType {

    // UNKNOWN is -1, outside the contiguous 0 to 7 run used by the real methods.
    int UNKNOWN = -1;

    int GET = 0;
    int POST = 1;
    int PUT = 2;
    int DELETE = 3;
    int HEAD = 4;
    int OPTIONS = 5;
    int TRACE = 6;
    int PATCH = 7;
}
