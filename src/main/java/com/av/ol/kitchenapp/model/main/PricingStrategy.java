/*
 * Plain holder for a pricing strategy's server id, value, threshold, day of week, name and active
 * hours, with checks that report which of them are set.
 */
package com.av.ol.kitchenapp.model.main;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class PricingStrategy{

    private int serverId;

    private double value;

    private double threshold;

    private int dayOfWeek;

    /**
     * Name and hoursActive start as empty strings, so hasName and hasHoursActive report false
     * until text is set.
     */
    private String name = "";

    private String hoursActive = "";

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHoursActive() {
        return hoursActive;
    }

    public void setHoursActive(String hoursActive) {
        this.hoursActive = hoursActive;
    }

    /**
     * Only an exact -1 marks a numeric field as absent. A new instance holds 0 in each numeric
     * field and so reports it as present until -1 is set.
     */
    public boolean hasServerId() {
        return serverId != -1;
    }

    /**
     * Compares the double exactly, so -1.0 is absent while -0.99 counts as a value.
     */
    public boolean hasValue() {
        return value != -1;
    }

    public boolean hasThreshold() {
        return threshold != -1;
    }

    public boolean hasDayOfWeek() {
        return dayOfWeek != -1;
    }

    public boolean hasName() {
        return !CommonStringUtils.isEmpty(name);
    }

    public boolean hasHoursActive() {
        return !CommonStringUtils.isEmpty(hoursActive);
    }

    @NonNull
    @Override
    public String toString() {
        return "PricingStrategy{" +
                "serverId=" + serverId +
                ", value=" + value +
                ", threshold=" + threshold +
                ", dayOfWeek=" + dayOfWeek +
                ", name='" + name + '\'' +
                ", hoursActive='" + hoursActive + '\'' +
                '}';
    }
}
