package com.av.ol.common.modules.helpdesk.models;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Helpdesk conversation of one account, stored in Firebase. The no-arg constructor and the
 * setters are used by Firebase when a group is read; id is the push key of the node.
 */
public class MessageGroup {

    private String id;
    private String accountId;
    private String accountEmail;
    private String photoUrl;
    private long createdAt;

    public MessageGroup() {
    }

    public MessageGroup(String accountId, String accountEmail) {
        this.accountId = accountId;
        this.accountEmail = accountEmail;
    }

    public MessageGroup(String accountId, String accountEmail, String photoUrl, long createdAt) {
        this(accountId, accountEmail);
        this.photoUrl = photoUrl;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean hasPhotoUrl() {
        return !CommonStringUtils.isEmpty(photoUrl);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Upper-case first letter of the email, shown instead of a missing photo; "?" without an email.
     */
    public String generateAccountEmailFirstLetter() {
        return CommonStringUtils.isEmpty(accountEmail) ? "?" : accountEmail.trim().substring(0, 1).toUpperCase();
    }
}
