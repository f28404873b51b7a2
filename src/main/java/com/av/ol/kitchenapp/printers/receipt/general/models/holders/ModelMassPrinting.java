/*
 * Carries one order's server id, partner system id and delete flag for mass printing, and can be
 * passed between components through Android Parcels.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelMassPrinting implements Parcelable {

    public int orderServerId;
    public String partnerSystemId;
    public boolean isDelete;

    /**
     * Leaves isDelete false.
     */
    public ModelMassPrinting(int orderServerId, String partnerSystemId) {
        this.orderServerId = orderServerId;
        this.partnerSystemId = partnerSystemId;
    }

    public ModelMassPrinting(int orderServerId, String partnerSystemId, boolean isDelete) {
        this.orderServerId = orderServerId;
        this.partnerSystemId = partnerSystemId;
        this.isDelete = isDelete;
    }

    /**
     * Reads int, string, then byte, the same order writeToParcel writes them; changing one side
     * without the other shifts every field read after it.
     */
    protected ModelMassPrinting(Parcel in) {
        orderServerId = in.readInt();
        partnerSystemId = in.readString();
        isDelete = in.readByte() != 0;
    }

    public static final Creator<ModelMassPrinting> CREATOR = new Creator<ModelMassPrinting>() {
        @Override
        public ModelMassPrinting createFromParcel(Parcel in) {
            return new ModelMassPrinting(in);
        }

        @Override
        public ModelMassPrinting[] newArray(int size) {
            return new ModelMassPrinting[size];
        }
    };

    public int getOrderServerId() {
        return orderServerId;
    }

    public String getPartnerSystemId() {
        return partnerSystemId;
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderServerId);
        dest.writeString(partnerSystemId);
        // Stores the boolean as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isDelete ? 1 : 0));
    }
}
