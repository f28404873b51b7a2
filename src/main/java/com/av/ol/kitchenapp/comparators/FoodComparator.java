/*
 * Orders foods alphabetically by their upper-cased names, using a collator for the default locale
 * that is captured once, when the comparator is created.
 */
package com.av.ol.kitchenapp.comparators;

import com.av.ol.kitchenapp.model.main.Food;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FoodComparator implements Comparator<Food> {

    private final Collator collator;

    public FoodComparator() {
        collator = Collator.getInstance(Locale.getDefault());
        // SECONDARY strength counts accent differences but ignores case differences.
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(final Food food1, final Food food2) {
        return collator.compare(food1.getNameUpperCase(), food2.getNameUpperCase());
    }

}
