/*
 * Describes one label print job: ids for the order, the food and a parent, a body string, optional
 * Order and Food objects, position and size figures, printed counters, a label print type,
 * print-state flags, start and finish times and a creation timestamp. The three isLabelPrintType
 * helpers compare labelPrintType with the LabelPrintType constants. getFoodQuantity reads the
 * quantity from the attached Food and falls back to 1. Parcelling writes and reads every field in
 * one fixed order, and the Order and Food objects go through writeValue and readValue.
 */
package com.av.ol.kitchenapp.model.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.annotations.LabelPrintType;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.Date;

import org.json.JSONObject;

import timber.log.Timber;

public class PrintRequest implements Parcelable {

    private int id = -1;
    private int orderId = -1;
    private int foodId = -1;
    /**
     * parentId uses the same -1 default as the other ids.
     */
    private int parentId = -1;

    /**
     * The body is kept only as a string; the JSONObject overload of setBody converts it with
     * toString.
     */
    private String body;

    /**
     * Both objects are optional. hasOrder and hasFood test for null, and toString reports only
     * whether each one exists.
     */
    private Order order;
    private Food food;

    private int foodInOrderPosition = -1;
    private int foodOrderMaxSize = -1;

    /**
     * Both counters start at 0; nothing here checks printedQuantity against printedMax.
     */
    private int printedQuantity = 0;
    private int printedMax = 0;

    /**
     * Starts as DEFAULT, so isLabelPrintTypeDefault is true on a new request until
     * setLabelPrintType changes it.
     */
    private int labelPrintType = LabelPrintType.DEFAULT;

    private boolean readyForPrint = false;
    private boolean isPrinting = false;
    private boolean wasPrinted = false;

    private Date printStarted = null;
    private Date printFinished = null;

    /**
     * createdAt is written to the Parcel as it is, with no -1 sentinel, so 0 comes back as 0.
     */
    private long createdAt = 0;

    public PrintRequest() {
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

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * A null JSONObject leaves the current body unchanged, whereas setBody(String) with null
     * replaces it.
     */
    public void setBody(JSONObject body) {
        if (body != null) {
            this.body = body.toString();
        }
    }

    public String getBody() {
        return body;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Order getOrder() {
        return order;
    }

    public Food getFood() {
        return food;
    }

    public int getFoodInOrderPosition() {
        return foodInOrderPosition;
    }

    public void setFoodInOrderPosition(int foodInOrderPosition) {
        this.foodInOrderPosition = foodInOrderPosition;
    }

    public int getFoodOrderMaxSize() {
        return foodOrderMaxSize;
    }

    public void setFoodOrderMaxSize(int foodOrderMaxSize) {
        this.foodOrderMaxSize = foodOrderMaxSize;
    }

    public int getPrintedQuantity() {
        return printedQuantity;
    }

    public void setPrintedQuantity(int printedQuantity) {
        this.printedQuantity = printedQuantity;
    }

    public int getPrintedMax() {
        return printedMax;
    }

    public void setPrintedMax(int printedMax) {
        this.printedMax = printedMax;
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
        this.isPrinting = printing;
    }

    public boolean wasPrinted() {
        return wasPrinted;
    }

    public void setWasPrinted(boolean wasPrinted) {
        this.wasPrinted = wasPrinted;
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

    public int getLabelPrintType() {
        return labelPrintType;
    }

    public void setLabelPrintType(int labelPrintType) {
        this.labelPrintType = labelPrintType;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean hasOrder() {
        return order != null;
    }

    public boolean hasFood() {
        return food != null;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setFood(Food food) {
        this.food = food;
    }

    /**
     * Each helper compares labelPrintType for exact equality, so a value that matches none of the
     * three constants makes all three return false.
     */
    public boolean isLabelPrintTypeDefault() {
        return labelPrintType == LabelPrintType.DEFAULT;
    }

    public boolean isLabelPrintTypePrepPack() {
        return labelPrintType == LabelPrintType.PREP_PACK;
    }

    public boolean isLabelPrintTypeQaScanPrintLabel() {
        return labelPrintType == LabelPrintType.QA_SCAN_PRINT_LABEL;
    }

    /**
     * Uses CommonStringUtils.isEmpty on the stored body string, so the result depends on that
     * helper's idea of empty.
     */
    public boolean hasBody() {
        return !CommonStringUtils.isEmpty(this.getBody());
    }

    @Override
    @NonNull
    public String toString() {
        // Unlike order and food, the full body text goes into the string.
        return "PrintRequest{" +
                "id=" + id +
                ", orderId=" + orderId +
                ", foodId=" + foodId +
                ", parentId=" + parentId +
                ", body=" + body +
                ", order=" + (order != null ? "EXISTS" : "IS NULL") +
                ", food=" + (food != null ? "EXISTS" : "IS NULL") +
                ", foodInOrderPosition=" + foodInOrderPosition +
                ", foodOrderMaxSize=" + foodOrderMaxSize +
                ", printedQuantity=" + printedQuantity +
                ", printedMax=" + printedMax +
                ", readyForPrint=" + readyForPrint +
                ", isPrinting=" + isPrinting +
                ", wasPrinted=" + wasPrinted +
                ", labelPrintType=" + labelPrintType +
                ", printStarted=" + (printStarted != null ? printStarted.toString() : "IS NULL") +
                ", printFinished=" + (printFinished != null ? printFinished.toString() : "IS NULL") +
                ", createdAt=" + createdAt +
                '}';
    }

    /**
     * Returns 1 when no Food is attached. If getQuantity throws, the exception is logged through
     * Timber and 1 is returned, so callers always get a value.
     */
    public int getFoodQuantity() {
        try {
            return hasFood() ? getFood().getQuantity() : 1;
        }
        catch (Exception e) {
            Timber.e(e);
            return 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor field for field; inserting or
        // moving a field on one side only shifts every later read.
        dest.writeInt(id);
        dest.writeInt(orderId);
        dest.writeInt(foodId);
        dest.writeInt(parentId);
        dest.writeString(body);
        // writeValue records a type tag before the object so readValue can rebuild it, and a null
        // order or food is written and read back as null.
        dest.writeValue(order);
        dest.writeValue(food);
        dest.writeInt(foodInOrderPosition);
        dest.writeInt(foodOrderMaxSize);
        dest.writeInt(printedQuantity);
        dest.writeInt(printedMax);
        dest.writeInt(labelPrintType);
        dest.writeByte((byte) (readyForPrint ? 1 : 0));
        dest.writeByte((byte) (isPrinting ? 1 : 0));
        dest.writeByte((byte) (wasPrinted ? 1 : 0));
        // A missing time is written as the -1 sentinel, the same scheme FoodPosition uses.
        dest.writeLong(printStarted != null ? printStarted.getTime() : -1);
        dest.writeLong(printFinished != null ? printFinished.getTime() : -1);
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PrintRequest(Parcel in) {
        id = in.readInt();
        orderId = in.readInt();
        foodId = in.readInt();
        parentId = in.readInt();
        body = in.readString();
        // readValue takes the class loader of each model class to rebuild the stored objects,
        // which are then cast back to Order and Food.
        order = (Order) in.readValue(Order.class.getClassLoader());
        food = (Food) in.readValue(Food.class.getClassLoader());
        foodInOrderPosition = in.readInt();
        foodOrderMaxSize = in.readInt();
        printedQuantity = in.readInt();
        printedMax = in.readInt();
        labelPrintType = in.readInt();
        readyForPrint = (in.readByte() != 0);
        isPrinting = (in.readByte() != 0);
        wasPrinted = (in.readByte() != 0);
        long pst = in.readLong();
        printStarted = (pst != -1 ? new Date(pst) : null);
        long pfn = in.readLong();
        printFinished = (pfn != -1 ? new Date(pfn) : null);
        createdAt = in.readLong();
    }

    /**
     * Android calls CREATOR to rebuild PrintRequest instances from a Parcel; newArray returns an
     * array in which every slot is null.
     */
    public static final Creator<PrintRequest> CREATOR = new Creator<PrintRequest>() {
        @Override
        public PrintRequest createFromParcel(Parcel in) {
            return new PrintRequest(in);
        }

        @Override
        public PrintRequest[] newArray(int size) {
            return new PrintRequest[size];
        }
    };
}
