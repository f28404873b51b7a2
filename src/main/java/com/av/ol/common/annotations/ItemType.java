/*
 * Int kinds of menu entries numbered 0 to 7, with UNKNOWN at -1; because of that negative member,
 * a value can't index an array until it has been checked.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ItemType.MEAL,
        ItemType.DEAL,
        ItemType.PIZZA,
        ItemType.PIZZA_DEAL,
        ItemType.ADDITION,
        ItemType.INGREDIENT,
        ItemType.CATEGORY,
        ItemType.OPEN_FOOD,
        ItemType.UNKNOWN
})
public @interface ItemType {
    int MEAL = 0;
    int DEAL = 1;
    int PIZZA = 2;
    int PIZZA_DEAL = 3;
    int ADDITION = 4;
    int INGREDIENT = 5;
    int CATEGORY = 6;
    int OPEN_FOOD = 7;
    int UNKNOWN = -1;
}
