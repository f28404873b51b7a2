/*
 * Snake-case string choices for which modifiers to include: all, none, ingredients only, additions
 * only or positive only. Being Strings, they are compared with equals, and lint rejects any other
 * literal where this annotation applies.
 */
package com.av.ol.common.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ModifiersStrategyType.ALL_MODIFIERS,
        ModifiersStrategyType.NO_MODIFIERS,
        ModifiersStrategyType.INGREDIENTS_ONLY,
        ModifiersStrategyType.ADDITIONS_ONLY,
        ModifiersStrategyType.POSITIVE_ONLY
})
public @interface ModifiersStrategyType {
    String ALL_MODIFIERS = "all_modifiers";
    String NO_MODIFIERS = "no_modifiers";
    String INGREDIENTS_ONLY = "ingredients_only";
    String ADDITIONS_ONLY = "additions_only";
    String POSITIVE_ONLY = "positive_only";
}
