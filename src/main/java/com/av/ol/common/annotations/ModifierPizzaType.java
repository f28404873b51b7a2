/*
 * Two pizza modifier kinds as ints; INSTRUCTIONS is 1 here but 2 in ModifierType, so values of the
 * two types don't mix.
 */
package com.av.ol.common.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ ModifierPizzaType.TOPPINGS,
  ModifierPizzaType.INSTRUCTIONS
})
public @interface ModifierPizzaType {
  int TOPPINGS = 0;
  int INSTRUCTIONS = 1;
}
