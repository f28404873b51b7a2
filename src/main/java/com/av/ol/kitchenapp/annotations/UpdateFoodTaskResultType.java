/*
 * Declares a source-only int typedef whose six codes report the outcome of a food task update, so
 * lint can flag annotated ints outside this set.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UpdateFoodTaskResultType.SUCCESS, UpdateFoodTaskResultType.ERROR_UNPROCESSABLE_ENTITY,
        UpdateFoodTaskResultType.ERROR_SERVER_ERROR, UpdateFoodTaskResultType.ERROR_SERVER_ERROR_WITH_RELOAD,
        UpdateFoodTaskResultType.ERROR_UNAUTHORIZED, UpdateFoodTaskResultType.ERROR_GENERAL}
)
@Retention(RetentionPolicy.SOURCE)
public @interface UpdateFoodTaskResultType {

    // Zero means success; every nonzero code is a distinct error case.
    int SUCCESS = 0;
    int ERROR_UNPROCESSABLE_ENTITY = 1;
    int ERROR_SERVER_ERROR = 2;
    int ERROR_SERVER_ERROR_WITH_RELOAD = 3;
    int ERROR_UNAUTHORIZED = 4;
    int ERROR_GENERAL = 5;

}
