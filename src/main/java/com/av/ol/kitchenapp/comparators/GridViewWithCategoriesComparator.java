/*
 * Orders grid rows alphabetically by name, using a collator for the default locale captured at
 * construction; a later change of the default locale has no effect on an existing comparator.
 */
package com.av.ol.kitchenapp.comparators;

import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class GridViewWithCategoriesComparator implements Comparator<ModelFoodGridViewWithCategoriesRow> {

    private final Collator collator;

    public GridViewWithCategoriesComparator() {
        collator = Collator.getInstance(Locale.getDefault());
        // At SECONDARY strength, "apple" and "Apple" compare equal, while "cafe" and "café" still
        // differ.
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(final ModelFoodGridViewWithCategoriesRow o1, final ModelFoodGridViewWithCategoriesRow o2) {
        return collator.compare(o1.getName(), o2.getName());
    }
}
