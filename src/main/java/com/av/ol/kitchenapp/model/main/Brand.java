/*
 * Mutable model of a brand with a Parcelable form: the private Parcel constructor and
 * writeToParcel must stay in the same field order, and CREATOR connects them for Android. Each
 * text field has a getter, a setter and a has check backed by CommonStringUtils.isEmpty.
 */
package com.av.ol.kitchenapp.model.main;

import com.av.ol.common.utils.CommonStringUtils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand of the account, with its contact and company details and logo. Parcelable so lists of
 * brands can travel in fragment arguments.
 */
public class Brand implements Parcelable {

    /**
     * Local row id, kept apart from the server's id below.
     */
    private int id;
    private int serverId;
    private String name;
    private String shortName;
    private String contactName;
    private String contactEmail;
    private String contactPhone;
    private String website;
    private String companyName;
    private String companyAddress;
    private String companyId;
    private String vatNumber;
    private String taxNumber;
    private String logoUrl;

    /**
     * Empty form, filled field by field through the setters.
     */
    public Brand() {
    }

    /**
     * Reads in the order writeToParcel writes: id, server id, then the strings in field order.
     */
    private Brand(Parcel in) {
        // The Parcel carries values without names, so each read must take the value written at the
        // same place; adding a field means adding it at the same position here and in
        // writeToParcel, or every later field is read wrongly.
        id = in.readInt();
        serverId = in.readInt();
        name = in.readString();
        shortName = in.readString();
        contactName = in.readString();
        contactEmail = in.readString();
        contactPhone = in.readString();
        website = in.readString();
        companyName = in.readString();
        companyAddress = in.readString();
        companyId = in.readString();
        vatNumber = in.readString();
        taxNumber = in.readString();
        logoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both ints go first, then the strings in declaration order, matching the private
        // constructor.
        dest.writeInt(id);
        dest.writeInt(serverId);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(contactName);
        dest.writeString(contactEmail);
        dest.writeString(contactPhone);
        dest.writeString(website);
        dest.writeString(companyName);
        dest.writeString(companyAddress);
        dest.writeString(companyId);
        dest.writeString(vatNumber);
        dest.writeString(taxNumber);
        dest.writeString(logoUrl);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only ints and strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Brand objects and arrays from a
     * Parcel.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            // Hands the Parcel to the private constructor, which reads it in write order.
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            // Used when a whole array of brands is read back.
            return new Brand[size];
        }
    };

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

    /**
     * The has checks let callers skip empty fields; each one calls CommonStringUtils.isEmpty on
     * the raw field.
     */
    public boolean hasName() {
        return !CommonStringUtils.isEmpty(name);
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean hasShortName() {
        return !CommonStringUtils.isEmpty(shortName);
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Contact details can be set independently, so each has its own check.
     */
    public boolean hasContactName() {
        return !CommonStringUtils.isEmpty(contactName);
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public boolean hasContactEmail() {
        return !CommonStringUtils.isEmpty(contactEmail);
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public boolean hasContactPhone() {
        return !CommonStringUtils.isEmpty(contactPhone);
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean hasWebsite() {
        return !CommonStringUtils.isEmpty(website);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Company name, address, id, VAT and tax number are each checked separately.
     */
    public boolean hasCompanyName() {
        return !CommonStringUtils.isEmpty(companyName);
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public boolean hasCompanyAddress() {
        return !CommonStringUtils.isEmpty(companyAddress);
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean hasCompanyId() {
        return !CommonStringUtils.isEmpty(companyId);
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public boolean hasVatNumber() {
        return !CommonStringUtils.isEmpty(vatNumber);
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public boolean hasTaxNumber() {
        return !CommonStringUtils.isEmpty(taxNumber);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Reports whether a logo address is stored before anyone loads the logo.
     */
    public boolean hasLogoUrl() {
        return !CommonStringUtils.isEmpty(logoUrl);
    }
}
