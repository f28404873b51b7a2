/*
 * Orders steps by ascending position; Integer.compare cannot overflow the way subtracting two
 * positions could.
 */
package com.av.ol.kitchenapp.comparators;

import com.av.ol.kitchenapp.model.main.Step;

import java.util.Comparator;

public class StepComparator implements Comparator<Step> {

    @Override
    public int compare(final Step step1, final Step step2) {
        return Integer.compare(step1.getPosition(), step2.getPosition());
    }

}
