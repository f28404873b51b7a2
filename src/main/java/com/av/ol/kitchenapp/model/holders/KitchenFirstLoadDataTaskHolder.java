/*
 * Carries everything a first kitchen data load needs in a single immutable object: tag filters,
 * the sound player, timestamps, display and permission flags, profile and brand strings, printer
 * brands, name and color configurations, and the full tag list. The constructor stores each
 * argument as given. Collections and the player are therefore shared with the caller, and any
 * change made to them elsewhere shows through the getters.
 */
package com.av.ol.kitchenapp.model.holders;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.HashSet;

public class KitchenFirstLoadDataTaskHolder {

    /**
     * Tag selection as one string, kept apart from the full tag list in allTags.
     */
    private final String tags;
    /**
     * The player that new-order sounds can be played through.
     */
    private final SimpleExoPlayer simpleExoPlayer;
    private final long lastFinishedTime;
    private final long lastDelayCourierTime;
    private final boolean isKdsDisplayBottomTimeBar;
    private final boolean canDisplayStockManagement;
    private final UserPermissions userPermissions;
    private final String listType;
    private final String stateChangeProfile;
    private final String brands;
    /**
     * Set of brand ids for label printing, stored by reference rather than copied.
     */
    private final HashSet<Integer> labelPrinterBrandsSet;
    private final ModelNameVsShortNameConfiguration nameVsShortNameConfiguration;
    private final ModelWarningColorsConfiguration warningColorsConfiguration;
    private final ArrayList<String> allTags;
    private final boolean canDisplayFocPausingOption;

    /**
     * Several neighbouring parameters share a type: two longs, two booleans, and the String group
     * of list type, state change profile and brands. Swapping any of them compiles without error,
     * so keep the argument order exact.
     */
    public KitchenFirstLoadDataTaskHolder(String tags,
                                          SimpleExoPlayer simpleExoPlayer,
                                          long lastFinishedTime,
                                          long lastDelayCourierTime,
                                          boolean isKdsDisplayBottomTimeBar,
                                          boolean canDisplayStockManagement,
                                          UserPermissions userPermissions,
                                          String listType,
                                          String stateChangeProfile,
                                          String brands,
                                          HashSet<Integer> labelPrinterBrandsSet,
                                          ModelNameVsShortNameConfiguration nameVsShortNameConfiguration,
                                          ModelWarningColorsConfiguration warningColorsConfiguration,
                                          ArrayList<String> allTags,
                                          boolean canDisplayFocPausingOption) {

        this.tags = tags;
        this.simpleExoPlayer = simpleExoPlayer;
        this.lastFinishedTime = lastFinishedTime;
        this.lastDelayCourierTime = lastDelayCourierTime;
        this.isKdsDisplayBottomTimeBar = isKdsDisplayBottomTimeBar;
        this.canDisplayStockManagement = canDisplayStockManagement;
        this.userPermissions = userPermissions;
        this.listType = listType;
        this.stateChangeProfile = stateChangeProfile;
        this.brands = brands;
        this.labelPrinterBrandsSet = labelPrinterBrandsSet;
        this.nameVsShortNameConfiguration = nameVsShortNameConfiguration;
        this.warningColorsConfiguration = warningColorsConfiguration;
        this.allTags = allTags;
        this.canDisplayFocPausingOption = canDisplayFocPausingOption;
    }

    public String getTags() {
        return tags;
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return simpleExoPlayer;
    }

    public long getLastFinishedTime() {
        return lastFinishedTime;
    }

    public long getLastDelayCourierTime() {
        return lastDelayCourierTime;
    }

    public boolean isKdsDisplayBottomTimeBar() {
        return isKdsDisplayBottomTimeBar;
    }

    public boolean canDisplayStockManagement() {
        return canDisplayStockManagement;
    }

    public UserPermissions getUserPermissions() {
        return userPermissions;
    }

    public String getListType() {
        return listType;
    }

    public String getStateChangeProfile() {
        return stateChangeProfile;
    }

    public String getBrands() {
        return brands;
    }

    /**
     * Returns the stored set itself, so changes made through it affect every holder of this
     * object.
     */
    public HashSet<Integer> getLabelPrinterBrandsSet() {
        return labelPrinterBrandsSet;
    }

    public ModelNameVsShortNameConfiguration getNameVsShortNameConfiguration() {
        return nameVsShortNameConfiguration;
    }

    public ModelWarningColorsConfiguration getWarningColorsConfiguration() {
        return warningColorsConfiguration;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getAllTags() {
        return allTags;
    }

    public boolean canDisplayFocPausingOption() {
        return canDisplayFocPausingOption;
    }
}
