/*
 * Limits a marked String to the two lowercase modifier kinds. Matching is exact, so "Ingredient"
 * with a capital letter does not equal INGREDIENT.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ModifierType.INGREDIENT,
        ModifierType.ADDITION
})
public @interface ModifierType {
    String INGREDIENT = "ingredient";
    String ADDITION = "addition";
}
