/*
 * Holds one food item's print state within an order: its ids, position and size, three print
 * flags, a printed count and the start and finish times. Every field is a plain mutable property
 * with a getter and a setter, and the no-arg constructor leaves the defaults in place. It
 * implements Parcelable, so writeToParcel and the Parcel constructor must read and write the
 * fields in the same order. A null Date travels through the Parcel as -1 and comes back as null.
 */
package com.av.ol.kitchenapp.model.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Date;

public class FoodPosition implements Parcelable {

    /**
     * -1 stands for an id that has not been assigned; the no-arg constructor leaves all three ids
     * at -1.
     */
    private int id = -1;
    private int orderId = -1;
    private int foodId = -1;

    private int position = -1;
    private int size = -1;

    /**
     * Each setter changes its flag on its own; nothing in this class enforces any combination of
     * the three flags.
     */
    private boolean readyForPrint = false;
    private boolean isPrinting = false;
    private boolean wasPrinted = false;

    private int printedQuantity = 0;

    /**
     * Both times stay null until a caller sets them, and toString prints "IS NULL" for a missing
     * time.
     */
    private Date printStarted = null;
    private Date printFinished = null;

    public FoodPosition() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isReadyForPrint() {
        return readyForPrint;
    }

    public void setReadyForPrint(boolean readyForPrint) {
        this.readyForPrint = readyForPrint;
    }

    public boolean isPrinting() {
        return isPrinting;
    }

    public void setPrinting(boolean printing) {
        isPrinting = printing;
    }

    public boolean isWasPrinted() {
        return wasPrinted;
    }

    public void setWasPrinted(boolean wasPrinted) {
        this.wasPrinted = wasPrinted;
    }

    public int getPrintedQuantity() {
        return printedQuantity;
    }

    public void setPrintedQuantity(int printedQuantity) {
        this.printedQuantity = printedQuantity;
    }

    public Date getPrintStarted() {
        return printStarted;
    }

    public void setPrintStarted(Date printStarted) {
        this.printStarted = printStarted;
    }

    public Date getPrintFinished() {
        return printFinished;
    }

    public void setPrintFinished(Date printFinished) {
        this.printFinished = printFinished;
    }

    @Override
    @NonNull
    public String toString() {
        return "FoodPosition{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", foodId=" + foodId +
                ", position=" + position +
                ", size=" + size +
                ", readyForPrint=" + readyForPrint +
                ", isPrinting=" + isPrinting +
                ", wasPrinted=" + wasPrinted +
                ", printedQuantity=" + printedQuantity +
                ", printStarted=" + (printStarted != null ? printStarted.toString() : "IS NULL") +
                ", printFinished=" + (printFinished != null ? printFinished.toString() : "IS NULL") +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor mirrors; if the order
        // differs, every later value is read into the wrong field.
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(foodId);
        dest.writeInt(position);
        dest.writeInt(size);
        // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (readyForPrint ? 1 : 0));
        dest.writeByte((byte) (isPrinting ? 1 : 0));
        dest.writeByte((byte) (wasPrinted ? 1 : 0));
        dest.writeInt(printedQuantity);
        // A missing Date is written as -1 milliseconds. A real Date exactly one millisecond before
        // the epoch is also -1, so it would be read back as null.
        dest.writeLong(printStarted != null ? printStarted.getTime() : -1);
        dest.writeLong(printFinished != null ? printFinished.getTime() : -1);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, including the -1 check that
     * turns a missing time back into null.
     */
    protected FoodPosition(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        foodId = in.readInt();
        position = in.readInt();
        size = in.readInt();
        readyForPrint = (in.readByte() != 0);
        isPrinting = (in.readByte() != 0);
        wasPrinted = (in.readByte() != 0);
        printedQuantity = in.readInt();
        long pst = in.readLong();
        printStarted = (pst != -1 ? new Date(pst) : null);
        long pfn = in.readLong();
        printFinished = (pfn != -1 ? new Date(pfn) : null);
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel; newArray only allocates an array,
     * and every slot is null.
     */
    public static final Creator<FoodPosition> CREATOR = new Creator<FoodPosition>() {
        @Override
        public FoodPosition createFromParcel(Parcel in) {
            return new FoodPosition(in);
        }

        @Override
        public FoodPosition[] newArray(int size) {
            return new FoodPosition[size];
        }
    };
}
