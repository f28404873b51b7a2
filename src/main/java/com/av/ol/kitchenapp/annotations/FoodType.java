/*
 * Source-only StringDef of food kind keys; each value is the lowercase form of its name, such as
 * "pizza_deal" for PIZZA_DEAL, and comparison is by exact text.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        FoodType.MEAL,
        FoodType.PIZZA,
        FoodType.OPEN_FOOD,
        FoodType.DEAL,
        FoodType.PIZZA_DEAL
})
@Retention(RetentionPolicy.SOURCE)
public @interface FoodType
{
    String MEAL = "meal";
    String PIZZA = "pizza";
    String OPEN_FOOD = "open_food";
    String DEAL = "deal";
    String PIZZA_DEAL = "pizza_deal";
}
