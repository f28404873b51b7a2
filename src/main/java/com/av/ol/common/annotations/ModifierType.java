/*
 * Three modifier kinds as ints 0 to 2; the same names in ModifierPizzaType carry other numbers, so
 * values can't be passed between the two types.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ ModifierType.INGREDIENTS,
        ModifierType.ADDITIONS,
        ModifierType.INSTRUCTIONS
})
public @interface ModifierType {
    int INGREDIENTS = 0;
    int ADDITIONS = 1;
    int INSTRUCTIONS = 2;
}
