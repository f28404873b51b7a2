/*
 * Carries one QA issue report as a Parcelable: the item and order it concerns, the chosen defect,
 * the barcode, a local photo path, an uploaded image URL and a three-state deliverable flag.
 * Integer ids use -1 to mean unset, and the has* methods report which parts are filled. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, since a changed
 * order would shift every later value.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.common.utils.CommonStringUtils;

import java.io.File;

public class QaScanIssueReportModel implements Parcelable {

    /**
     * -1 marks unset; hasItemId and hasOrderId test against it, so a real id of -1 would read as
     * absent.
     */
    private int itemId = -1;
    private int orderId = -1;
    private int[] ordersIds;
    /**
     * No setter exists; apart from the -1 default, it gets a value only from a parcel.
     */
    private int partnerId = -1;
    private int[] itemsIds;
    private QaScanDefect defect;
    private String itemPartnerSystemId;
    private String barcode;
    private String photoPath;
    private String uploadedImageUrl;
    /**
     * Three states: null means not answered, and writeToParcel keeps it apart from false.
     */
    private Boolean isDeliverable = null;

    public QaScanIssueReportModel() {
    }

    protected QaScanIssueReportModel(Parcel in) {
        itemId = in.readInt();
        orderId = in.readInt();
        partnerId = in.readInt();
        itemPartnerSystemId = in.readString();
        barcode = in.readString();
        // The defect goes through readValue and writeValue, so QaScanDefect has to be a type that
        // Parcel.writeValue accepts.
        defect = (QaScanDefect) in.readValue(QaScanDefect.class.getClassLoader());
        // Byte 2 restores null, 0 gives false and any other value gives true, matching the 2/1/0
        // encoding in writeToParcel.
        byte tmpIsDeliverable = in.readByte();
        isDeliverable = tmpIsDeliverable == 2 ? null : tmpIsDeliverable != 0;
        photoPath = in.readString();
        uploadedImageUrl = in.readString();
        itemsIds = in.createIntArray();
        ordersIds = in.createIntArray();
    }

    public void setDefect(QaScanDefect defect) {
        this.defect = defect;
    }

    public int[] getItemsIds() {
        return itemsIds;
    }

    public void setItemsIds(int[] itemsIds) {
        this.itemsIds = itemsIds;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getItemPartnerSystemId() {
        return itemPartnerSystemId;
    }

    public void setItemPartnerSystemId(String itemPartnerSystemId) {
        this.itemPartnerSystemId = itemPartnerSystemId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public QaScanDefect getDefect() {
        return defect;
    }

    public int[] getOrdersIds() {
        return ordersIds;
    }

    /**
     * An unset flag reads as false here; use hasDeliverable to tell unset from a real false.
     */
    public Boolean isDeliverable() {
        return hasDeliverable() ? isDeliverable : false;
    }

    public void setDeliverable(Boolean deliverable) {
        isDeliverable = deliverable;
    }

    public void clearDeliverable() {
        isDeliverable = null;
    }

    public boolean hasDeliverable() {
        return isDeliverable != null;
    }

    public boolean hasItemPartnerSystemId() {

        return !CommonStringUtils.isEmpty(this.itemPartnerSystemId);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * new File throws NullPointerException on a null path, so call this only when hasPhotoPath is
     * true.
     */
    public File getPhotoPathAsFile() {
        return new File(photoPath);
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getUploadedImageUrl() {
        return uploadedImageUrl;
    }

    public void setUploadedImageUrl(String uploadedImageUrl) {
        this.uploadedImageUrl = uploadedImageUrl;
    }

    public boolean hasPhotoPath() {
        return photoPath != null;
    }

    public boolean hasUploadedImageUrl() {
        return uploadedImageUrl != null;
    }

    public boolean hasDefect() {
        return defect != null;
    }

    public boolean hasBarcode() {
        return !CommonStringUtils.isEmpty(getBarcode());
    }


    public boolean hasItemId() {
        return itemId != -1;
    }

    public boolean hasOrderId() {
        return orderId != -1;
    }

    public boolean isMissingDefectType() {
        // Returns false without a defect; otherwise it is true only when the defect key equals
        // MISSING exactly. isOtherThanMissingDefectType is its plain negation, so a report with no
        // defect counts as other than missing.
        return hasDefect() ? defect.getKey().equals("MISSING") : false;
    }

    public boolean isOtherThanMissingDefectType() {
        return !isMissingDefectType();
    }

    /**
     * Copies the same four fields as setItemData, taking them from the holder's item.
     */
    public void updateOrderAndItem(QaScanItemHolder itemHolder) {
        setItemId(itemHolder.getItem().getItemId());
        setOrderId(itemHolder.getItem().getOrderId());
        setItemPartnerSystemId(itemHolder.getItem().getPartnerSystemId());
        setBarcode(itemHolder.getItem().getBarcode());
    }

    public boolean hasItems() {
        return itemsIds != null && itemsIds.length > 0;
    }

    public void setItemData(QaScanItem item) {
        setItemId(item.getItemId());
        setOrderId(item.getOrderId());
        setItemPartnerSystemId(item.getPartnerSystemId());
        setBarcode(item.getBarcode());
    }

    /**
     * Renames the photo inside its own folder after the item id, so /x/y/photo.jpg with item 42
     * becomes /x/y/42.jpg. photoPath changes only if the file exists and the rename succeeds;
     * otherwise it keeps the old path. With no item set, the new name is -1.jpg.
     */
    public void renamePhotoToItemId() {
        File photoFile = getPhotoPathAsFile();
        File newNamePhotoFile = new File(photoFile.getParent(), itemId + ".jpg");
        if (photoFile.exists() && photoFile.renameTo(newNamePhotoFile)) {
            photoPath = newNamePhotoFile.getPath();
        }
    }

    public boolean hasAssignedItem() {
        return hasItemId();
    }

    public int getItemId() {
        return itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeInt(orderId);
        dest.writeInt(partnerId);
        dest.writeString(itemPartnerSystemId);
        dest.writeString(barcode);
        dest.writeValue(defect);
        // The Boolean is written as one byte: 2 for null, 1 for true and 0 for false.
        if (isDeliverable == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (isDeliverable ? 1 : 0));
        }
        dest.writeString(photoPath);
        dest.writeString(uploadedImageUrl);
        // Null arrays are allowed here; createIntArray on the reading side gives null back.
        dest.writeIntArray(itemsIds);
        dest.writeIntArray(ordersIds);
    }

    public static final Creator<QaScanIssueReportModel> CREATOR = new Creator<QaScanIssueReportModel>() {
        @Override
        public QaScanIssueReportModel createFromParcel(Parcel in) {
            return new QaScanIssueReportModel(in);
        }

        @Override
        public QaScanIssueReportModel[] newArray(int size) {
            return new QaScanIssueReportModel[size];
        }
    };
}
