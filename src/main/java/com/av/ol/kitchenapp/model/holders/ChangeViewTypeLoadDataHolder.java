/*
 * Pairs user permissions with a default list type string. Neither value is checked for null, and
 * the constructor takes the permissions first.
 */
package com.av.ol.kitchenapp.model.holders;

public class ChangeViewTypeLoadDataHolder {

    private final String defaultListType;
    private final UserPermissions userPermissions;

    public ChangeViewTypeLoadDataHolder(UserPermissions userPermissions, String defaultListType) {
        this.userPermissions = userPermissions;
        this.defaultListType = defaultListType;
    }

    public String getDefaultListType() {
        return defaultListType;
    }

    public UserPermissions getUserPermissions() {
        return userPermissions;
    }
}
