/*
 * Holds one helpdesk chat message: its text, the sender's name and email, a photo link, an admin
 * flag, and the creation and seen times, plus the device SDK level and app version code. The full
 * constructor stamps the SDK level and version code from the running device. The empty constructor
 * leaves every field at its default for the setters to fill. Helper methods derive display values,
 * such as whether a photo or a seen time exists and the sender's initial.
 */
package com.av.ol.common.modules.helpdesk.models;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAppUtils;
import com.av.ol.common.utils.CommonStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Message {

    /**
     * Neither constructor sets this; only setId fills it.
     */
    private String id;
    private String text;
    private String name;
    private String appEmail;
    private String photoUrl;
    private int buildVersionSdkInt;
    private int appVersionCode;
    private boolean isAdmin;
    private long createdAt;
    /**
     * Zero, the default, means not seen, and hasSeenAt relies on that.
     */
    private long seenAt;

    public Message() {
    }

    /**
     * The id and seenAt stay unset here; the SDK level and version code come from the current
     * device and the context, not from parameters.
     */
    public Message(Context context,
                   String text,
                   String name,
                   String appEmail,
                   String photoUrl,
                   boolean isAdmin,
                   long createdAt) {
        this.text = text;
        this.name = name;
        this.appEmail = appEmail;
        this.photoUrl = photoUrl;
        this.isAdmin = isAdmin;
        this.createdAt = createdAt;
        this.buildVersionSdkInt = Build.VERSION.SDK_INT;
        this.appVersionCode = CommonAppUtils.getVersionCode(context);
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getBuildVersionSdkInt() {
        return buildVersionSdkInt;
    }

    public void setBuildVersionSdkInt(int buildVersionSdkInt) {
        this.buildVersionSdkInt = buildVersionSdkInt;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppEmail() {
        return appEmail;
    }

    public void setAppEmail(String appEmail) {
        this.appEmail = appEmail;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getSeenAt() {
        return seenAt;
    }

    public void setSeenAt(long seenAt) {
        this.seenAt = seenAt;
    }

    /**
     * True only for positive times, so zero and negative values both count as unseen.
     */
    public boolean hasSeenAt() {
        return seenAt > 0;
    }

    /**
     * Uses CommonStringUtils.isEmpty, so its rules for null and empty strings decide the answer.
     */
    public boolean hasPhotoUrl() {
        return !CommonStringUtils.isEmpty(photoUrl);
    }

    /**
     * Upper-cases the first character of appEmail, so "abc" gives "A"; when isEmpty reports the
     * email empty, it returns "-" instead.
     */
    public String generateAccountEmailFirstLetter() {
        if (!CommonStringUtils.isEmpty(getAppEmail())) {
            return getAppEmail().substring(0, 1).toUpperCase();
        } else {
            return "-";
        }
    }

    /**
     * Copies only the text, with nothing about the sender or the device.
     */
    public String generateClipboardMessage() {
        return getText();
    }

    public String generateClipboardMessageWithDebug() {
        SimpleDateFormat sdf_date = new SimpleDateFormat(
                "HH:mm:ss, dd.MM.yyyy", Locale.getDefault()
        );
        getText();
        getBuildVersionSdkInt();
        getAppVersionCode();
        getName();
        getAppEmail();
        sdf_date.format(new Date(getCreatedAt()));
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field for logging; a null string shows as null inside the quotes.
        return "Message{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", name='" + name + '\'' +
                ", appEmail='" + appEmail + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", buildVersionSdkInt=" + buildVersionSdkInt +
                ", appVersionCode=" + appVersionCode +
                ", isAdmin=" + isAdmin +
                ", createdAt=" + createdAt +
                ", seenAt=" + seenAt +
                '}';
    }
}
