/*
 * Carries one snapshot of settings state, built in a single constructor call: KDS manager and
 * stock management flags, sync status, list type, user permissions, tags, brand strings and a set
 * of server setting ids. Every field except listType is final. Lists and the set are stored by
 * reference without copying, so changes made through the getters alter what the holder returns.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.main.TagItem;

import java.util.ArrayList;

public class SettingsDataHolder {

    private final boolean isKdsManager;
    private final boolean canDisplayStockManagement;
    private final boolean hasKdsSettingsSynchronized;
    /**
     * The only non-final field; setListType replaces it after construction.
     */
    private String listType;
    private final UserPermissions userPermissions;
    private final ArrayList<String> tagNames;
    private final ArrayList<TagItem> preparedTags;
    private final String brands;
    private final String labelPrinterBrands;
    private final boolean hasBrands;
    private final ArraySet<Integer> serverSettingsSet;

    public SettingsDataHolder(boolean isKdsManager, boolean canDisplayStockManagement, boolean hasKdsSettingsSynchronized,
                              String listType, UserPermissions userPermissions, ArrayList<String> tagNames,
                              ArrayList<TagItem> preparedTags, String brands, String labelPrinterBrands,
                              boolean hasBrands, ArraySet<Integer> serverSettingsSet) {
        this.isKdsManager = isKdsManager;
        this.canDisplayStockManagement = canDisplayStockManagement;
        this.hasKdsSettingsSynchronized = hasKdsSettingsSynchronized;
        this.listType = listType;
        this.userPermissions = userPermissions;
        this.tagNames = tagNames;
        this.preparedTags = preparedTags;
        this.brands = brands;
        this.labelPrinterBrands = labelPrinterBrands;
        this.hasBrands = hasBrands;
        this.serverSettingsSet = serverSettingsSet;
    }

    public boolean isKdsManager() {
        return isKdsManager;
    }

    public boolean canDisplayStockManagement() {
        return canDisplayStockManagement;
    }

    public boolean hasKdsSettingsSynchronized() {
        return hasKdsSettingsSynchronized;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public UserPermissions getUserPermissions() {
        return userPermissions;
    }

    public ArrayList<String> getTagNames() {
        return tagNames;
    }

    public ArrayList<TagItem> getPreparedTags() {
        return preparedTags;
    }

    public String getBrands() {
        return brands;
    }

    public String getLabelPrinterBrands() {
        return labelPrinterBrands;
    }

    public boolean hasBrands() {
        return hasBrands;
    }

    public ArraySet<Integer> getServerSettingsSet() {
        return serverSettingsSet;
    }

    /**
     * Null-safe: a null list and an empty list both give false.
     */
    public boolean hasPreparedTags() {
        return preparedTags != null && !preparedTags.isEmpty();
    }
}
