/*
 * Wraps two venue settings, the modifiers strategy and the swap toppings type, and answers pricing
 * questions from them. generate reads both strings from SettingsUtils for one venue. Each strategy
 * check compares against a fixed name and is false for an empty or null value. The swap checks
 * decide whether an addition is priced normally or through swapped-addition logic.
 */
package com.av.ol.kitchenapp.model.helpers;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.utils.SettingsUtils;

import java.util.ArrayList;

public class PriceInfoHolder {

    private String modifiersStrategyType;
    private String swapToppingsType;

    public PriceInfoHolder(String modifiersStrategyType, String swapToppingsType) {
        this.modifiersStrategyType = modifiersStrategyType;
        this.swapToppingsType = swapToppingsType;
    }

    public static PriceInfoHolder generate(int venueId) {
        return new PriceInfoHolder(SettingsUtils.getModifiersStrategyType(venueId),
                SettingsUtils.getSwapModifiersType(venueId));
    }

    public boolean isModifiersStrategyAllModifiers() {
        return !CommonStringUtils.isEmpty(modifiersStrategyType)
                && modifiersStrategyType.equals("all_modifiers");
    }

    public boolean isModifiersStrategyNoModifiers() {
        return !CommonStringUtils.isEmpty(modifiersStrategyType)
                && modifiersStrategyType.equals("no_modifiers");
    }

    public boolean isModifiersStrategyAdditionsOnly() {
        return !CommonStringUtils.isEmpty(modifiersStrategyType)
                && modifiersStrategyType.equals("additions_only");
    }

    public boolean isModifiersStrategyIngredientsOnly() {
        return !CommonStringUtils.isEmpty(modifiersStrategyType)
                && modifiersStrategyType.equals("ingredients_only");
    }

    public boolean isModifiersStrategyPositiveOnly() {
        return !CommonStringUtils.isEmpty(modifiersStrategyType)
                && modifiersStrategyType.equals("positive_only");
    }

    /**
     * Any value other than "disabled" turns swap logic on, including values matching no other
     * check; swapToppingsType must be non-null here and in the two checks below.
     */
    public boolean canApplySwapToppingsLogic() {
        return !swapToppingsType.equals("disabled");
    }

    public boolean isSwapToppingsAllAdditions() {
        return swapToppingsType.equals("all_additions");
    }

    public boolean isSwapToppingsOnlyPositive() {
        return swapToppingsType.equals("positive_only");
    }

    /**
     * True when swap logic is off or the list is null or empty; otherwise false as soon as any
     * addition in the list holds this addition among its swapped ids.
     */
    public boolean canCalculateAdditionNormalWay(Modifier addition, ArrayList<Modifier> additions) {
        if (!canApplySwapToppingsLogic() || additions == null || additions.isEmpty()) {
            return true;
        }

        for (Modifier ad : additions) {
            if (ad.hasItemIdInSwappedAdditionIds(addition)) {
                return false;
            }
        }
        return true;
    }

    public boolean canCalculateNormalWay(Modifier itemInModifier) {
        return !canApplySwapToppingsLogic() || !itemInModifier.hasSwappedAdditionIds();
    }

    /**
     * Exact negation of canCalculateNormalWay for the same modifier, so exactly one of the two is
     * true.
     */
    public boolean canCalculateForSwappingLogic(Modifier itemInModifier) {
        return canApplySwapToppingsLogic() && itemInModifier.hasSwappedAdditionIds();
    }
}
