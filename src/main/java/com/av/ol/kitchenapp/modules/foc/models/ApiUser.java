/*
 * Plain model of one API user: a local id, a server id, a name, a QA flag, two status strings, and
 * optional brand and client links. Pause eligibility reads localStatus, and the in-progress checks
 * read integrationStatus. Each of these checks calls its has* method before the case-insensitive
 * comparison. isAutomatic and requireManualPausing classify the user by matching its name against
 * fixed lists of names. getGeneratedLocalStatus reduces localStatus to one of two values.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class ApiUser {

    /**
     * Local id, set only through setId; the full constructor leaves it at 0.
     */
    private int id;
    private int serverId;
    private String name;
    private boolean qaPassed;
    private String integrationStatus;
    private String localStatus;
    /**
     * Boxed so that null means no brand; hasBrandId tests for exactly that.
     */
    private Integer brandId;
    private String brandName;
    private Integer clientId;
    private String clientName;

    public ApiUser() {
    }

    /**
     * Builds the object from server data; id stays 0 and localStatus stays null until their
     * setters are called.
     */
    public ApiUser(int serverId, String name, boolean qaPassed, String integrationStatus, Integer brandId, String brandName,
                   Integer clientId, String clientName) {
        this.serverId = serverId;
        this.name = name;
        this.qaPassed = qaPassed;
        this.integrationStatus = integrationStatus;
        this.brandId = brandId;
        this.brandName = brandName;
        this.clientId = clientId;
        this.clientName = clientName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isQaPassed() {
        return qaPassed;
    }

    public void setQaPassed(boolean qaPassed) {
        this.qaPassed = qaPassed;
    }

    public String getIntegrationStatus() {
        return integrationStatus;
    }

    public void setIntegrationStatus(String integrationStatus) {
        this.integrationStatus = integrationStatus;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * True for any non-null brand id, including 0.
     */
    public boolean hasBrandId() {
        boolean hasBrandId = false;
        if (this.brandId != null) {
            hasBrandId = true;
        }
        return hasBrandId;
    }

    public boolean hasClientId() {
        boolean hasClientId = false;
        if (this.clientId != null) {
            hasClientId = true;
        }
        return hasClientId;
    }

    public boolean hasName() {
        return !CommonStringUtils.isEmpty(this.name);
    }

    public boolean hasBrandName() {
        return !CommonStringUtils.isEmpty(this.brandName);
    }

    public boolean hasIntegrationStatus() {
        return !CommonStringUtils.isEmpty(this.integrationStatus);
    }

    public boolean hasLocalStatus() {
        return !CommonStringUtils.isEmpty(this.localStatus);
    }

    public boolean hasClientName() {
        return !CommonStringUtils.isEmpty(this.clientName);
    }

    /**
     * hasLocalStatus runs first, so the comparison runs only when it reports a value; "UNPAUSED"
     * or "Unpaused" also match.
     */
    public boolean canBePaused() {
        return this.hasLocalStatus() && this.localStatus.equalsIgnoreCase("unpaused");
    }

    /**
     * Matches "pause_required" in integrationStatus, ignoring case; localStatus plays no part.
     */
    public boolean isPauseInProgress() {
        return this.hasIntegrationStatus() && this.integrationStatus.equalsIgnoreCase("pause_required");
    }

    public boolean isResumeInProgress() {
        return this.hasIntegrationStatus() && this.integrationStatus.equalsIgnoreCase("resume_required");
    }

    public boolean canBeUnpaused() {
        return this.hasLocalStatus() && this.localStatus.equalsIgnoreCase("paused");
    }

    /**
     * Any value other than "unpaused", including null, empty or unknown strings, maps to "paused".
     * Example: "PAUSED" or "" gives "paused", and "Unpaused" gives "unpaused".
     */
    public String getGeneratedLocalStatus() {
        return this.canBePaused() ? "unpaused" : "paused";
    }

    /**
     * Gives the same result as isAutomaticallyPaused: a non-empty name that appears in the
     * isAutomatic list.
     */
    public boolean isAutomaticallyResumed() {
        return this.hasName() && this.isAutomatic();
    }

    public boolean isAutomaticallyPaused() {
        return this.hasName() && this.isAutomatic();
    }

    /**
     * Matches the name against a fixed list, ignoring case; it does not call hasName itself, while
     * the two methods above call hasName before it.
     */
    public boolean isAutomatic() {
        return this.getName().equalsIgnoreCase("UberEats")
                || this.getName().equalsIgnoreCase("UberEatsV2")
                || this.getName().equalsIgnoreCase("DoorDash")
                || this.getName().equalsIgnoreCase("Levelup")
                || this.getName().equalsIgnoreCase("Flyt")
                || this.getName().equalsIgnoreCase("Olo")
                || this.getName().equalsIgnoreCase("PostMates");
    }

    /**
     * PostMates appears both here and in isAutomatic, so a user with that name is true for both
     * checks.
     */
    public boolean requireManualPausing() {
        return this.hasName() && (
                this.getName().equalsIgnoreCase("Deliveroo")
                || this.getName().equalsIgnoreCase("SkipTheDishes")
                || this.getName().equalsIgnoreCase("MarketPlace")
                || this.getName().equalsIgnoreCase("SecondKitchen")
                || this.getName().equalsIgnoreCase("PostMates"));
    }

    /**
     * Debug string that lists every field; null fields print as null.
     */
    @NonNull
    @Override
    public String toString() {
        return "ApiUser{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", name='" + name + '\'' +
                ", qaPassed=" + qaPassed +
                ", integrationStatus='" + integrationStatus + '\'' +
                ", localStatus='" + localStatus + '\'' +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", clientId=" + clientId +
                ", clientName='" + clientName + '\'' +
                '}';
    }
}
