/*
 * Orders items by ascending price with Double.compare, so NaN sorts after every other price and
 * -0.0 before 0.0.
 */
package com.av.ol.kitchenapp.comparators;

import com.av.ol.kitchenapp.model.main.BaseItem;

import java.util.Comparator;

public class BaseItemByPriceComparator implements Comparator<BaseItem> {

    @Override
    public int compare(final BaseItem baseItem1, final BaseItem baseItem2) {
        return Double.compare(baseItem1.getPrice(), baseItem2.getPrice());
    }

}
