/*
 * Source-only IntDef of food states; no constant uses 0, so a default int matches none of them.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
		FoodState.UNKNOWN,
		FoodState.COOKED,
		FoodState.PREPARED
})
@Retention(RetentionPolicy.SOURCE)
public @interface FoodState
{
	int UNKNOWN = -1;
	int COOKED = 1;
    int PREPARED = 2;
}
