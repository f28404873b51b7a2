/*
 * Holds delivery time slots and answers every query from the first slot added only. When the list
 * is empty, each method falls back to a neutral result: false, 0, null, empty title text or a
 * hidden subtitle. The order of addTimeSlot calls therefore decides which slot is used.
 */
package com.av.ol.kitchenapp.model.holders;

import android.view.View;

import androidx.annotation.NonNull;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.model.main.DeliveryTimeSlot;

import java.util.ArrayList;
import java.util.Calendar;

public class HolderTimeSlot {

    private final ArrayList<DeliveryTimeSlot> arrayList;

    public HolderTimeSlot() {
        this.arrayList = new ArrayList<>();
    }

    /**
     * With no slots the title text is cleared rather than left as it was.
     */
    public void setTitle(CommonTextView textView) {
        if (hasTimeSlots()) {
            arrayList.get(0).setTitle(textView);
        } else {
            textView.setText("");
        }
    }

    /**
     * With no slots the subtitle view is hidden.
     */
    public void setSubtitle(CommonTextView textView) {
        if (hasTimeSlots()) {
            arrayList.get(0).setSubtitle(textView);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public boolean isAboveStartsFrom(@NonNull Calendar currentCalendarTime) {
        if (hasTimeSlots()) {
            return arrayList.get(0).isAboveStartsFrom(currentCalendarTime);
        }

        return false;
    }

    /**
     * Same result as isAboveStartsFrom.
     */
    public boolean isAbove(@NonNull Calendar currentCalendarTime) {
        return isAboveStartsFrom(currentCalendarTime);
    }

    public boolean isAboveEndsUntil(@NonNull Calendar currentCalendarTime) {
        if (hasTimeSlots()) {
            return arrayList.get(0).isAboveEndsUntil(currentCalendarTime);
        }

        return false;
    }

    public long getServerId() {
        if (hasTimeSlots()) {
            return arrayList.get(0).getServerId();
        }

        return 0;
    }

    /**
     * Returns null when there are no slots, so callers must handle null. getTitleAndSubtitle
     * behaves the same way.
     */
    public String getTimeInterval() {
        if (hasTimeSlots()) {
            return arrayList.get(0).getTimeInterval();
        }

        return null;
    }



    public String getTitleAndSubtitle() {
        if (hasTimeSlots()) {
            return arrayList.get(0).getTitleAndSubtitle();
        }

        return null;
    }

    public boolean isAboveOrderUntil(@NonNull Calendar currentCalendarTime) {
        if (hasTimeSlots()) {
            return arrayList.get(0).isAboveOrderUntil(currentCalendarTime);
        }

        return false;
    }

    public boolean isAboveOrInTimeSlot(@NonNull Calendar currentCalendarTime) {
        if (hasTimeSlots()) {
            return arrayList.get(0).isAboveOrInTimeSlot(currentCalendarTime);
        }

        return false;
    }

    public boolean canSuggestSlot() {
        if (hasTimeSlots()) {
            return arrayList.get(0).canSuggestSlot();
        }

        return false;
    }

    /**
     * Same as the no-argument version but passes the hidden time slot choice to the first slot.
     */
    public boolean canSuggestSlot(boolean checkHiddenTimeSlots) {
        if (hasTimeSlots()) {
            return arrayList.get(0).canSuggestSlot(checkHiddenTimeSlots);
        }

        return false;
    }

    public boolean hasTimeSlots() {
        return !arrayList.isEmpty();
    }

    /**
     * Returns the live list, so adding through it also changes what hasTimeSlots and the
     * delegating methods see.
     */
    public ArrayList<DeliveryTimeSlot> getArrayList() {
        return arrayList;
    }

    public void addTimeSlot(DeliveryTimeSlot deliveryTimeSlot) {
        arrayList.add(deliveryTimeSlot);
    }
}
