/*
 * Holds a debug login entry: an optional category, a user name, a password and a preferred API URL
 * position parsed from text.
 */
package com.av.ol.common.models.spinners.debug;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class LoginCredential {

    private String category;
    private final String userName;
    private final String password;
    private final int prefferedApiUrlPos;

    /**
     * Without a position argument, the preferred position defaults to 1 and category stays null.
     */
    public LoginCredential(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.prefferedApiUrlPos = 1;
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a whole number, for
     * example "2a", so no object is built from such input; "2" gives 2.
     */
    public LoginCredential(String userName, String password, String prefferedApiUrlPos) {
        this.userName = userName;
        this.password = password;
        this.prefferedApiUrlPos = Integer.parseInt(prefferedApiUrlPos);
    }

    public LoginCredential(String category, String userName, String password, String prefferedApiUrlPos) {
        this.category = category;
        this.userName = userName;
        this.password = password;
        this.prefferedApiUrlPos = Integer.parseInt(prefferedApiUrlPos);
    }

    public String getCategory() {
        return category;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public int getPrefferedApiUrlPos() {
        return prefferedApiUrlPos;
    }

    public boolean hasCategory() {
        return !CommonStringUtils.isEmpty(getCategory());
    }

    public boolean hasUserName() {
        return !CommonStringUtils.isEmpty(getUserName());
    }

    public boolean hasPassword() {
        return !CommonStringUtils.isEmpty(getPassword());
    }

    /**
     * With a category the label reads category, dash, user name, for example "qa - user1"; without
     * one it is just the user name.
     */
    @NonNull
    @Override
    public String toString() {
        return hasCategory() ? getCategory() + " - " + getUserName() : getUserName();
    }
}
