/*
 * Wraps either a concrete Brand or a default placeholder row for a brand filter list, along with a
 * display name fixed at construction and a selection flag that can be toggled. The brandRow value
 * decides the kind of row: the Brand-taking constructors force BRAND, while the others store
 * whatever row code is passed. The name is computed once by generateName, so it has to run after
 * brandRow and brand are assigned. Instances travel between Android components as Parcelables, so
 * the parcel layout must match between writeToParcel and the Parcel constructor.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.BrandRow;
import com.av.ol.kitchenapp.model.main.Brand;

public class ModelBrand implements Parcelable {

    private Brand brand;
    private int brandRow;
    private String name;
    private boolean isSelected;

    public ModelBrand(String defaultBrandName, int brandRow) {
        this.brandRow = brandRow;
        isSelected = false;
        // brandRow must already be assigned because generateName branches on it, and any row other
        // than DEFAULT takes its name from brand.
        this.name = generateName(defaultBrandName);
    }

    public ModelBrand(String defaultBrandName, int brandRow, boolean isSelected) {
        this.brandRow = brandRow;
        this.isSelected = isSelected;
        this.name = generateName(defaultBrandName);
    }

    public ModelBrand(String defaultBrandName, Brand brand) {
        this.brandRow = BrandRow.BRAND;
        this.brand = brand;
        this.name = generateName(defaultBrandName);
    }

    public ModelBrand(String defaultBrandName, Brand brand, boolean isSelected) {
        this.brandRow = BrandRow.BRAND;
        this.brand = brand;
        this.isSelected = isSelected;
        this.name = generateName(defaultBrandName);
    }

    public Brand getBrand() {
        return brand;
    }

    public void changeSelected() {
        this.isSelected = !this.isSelected;
    }

    public boolean isDefaultType() {
        return brandRow == BrandRow.DEFAULT;
    }

    public boolean isBrandType() {
        return brandRow == BrandRow.BRAND;
    }

    /**
     * Default rows report -1 instead of a server id; every other row takes the id from the wrapped
     * brand, widened from int to long.
     */
    public long getId() {
        return isDefaultType() ? -1 : brand.getServerId();
    }

    public int getBrandServerId() {
        return brand.getServerId();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    private String generateName(Context context) {
        return isDefaultType() ? context.getResources().getString(R.string.info_default_brand) : getBrand().getName();
    }

    private String generateName(String defaultBrandName) {
        return isDefaultType() ? defaultBrandName : getBrand().getName();
    }

    public String getDesc(Context context) {
        return isDefaultType() ?
                context.getResources().getString(R.string.settings_kds_brands_filter_type_default)
                : context.getResources().getString(R.string.settings_kds_brands_filter_type_other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandRow);
        // writeValue stores the Brand along with its type, and the Parcel constructor reads it
        // back with Brand's class loader. Fields are read in the same order they are written: row,
        // brand, name, selection.
        dest.writeValue(this.brand);
        dest.writeString(this.name);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected ModelBrand(Parcel in) {
        this.brandRow = in.readInt();
        this.brand = (Brand) in.readValue(Brand.class.getClassLoader());
        this.name = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<ModelBrand> CREATOR = new Creator<ModelBrand>() {
        @Override
        public ModelBrand createFromParcel(Parcel source) {
            return new ModelBrand(source);
        }

        @Override
        public ModelBrand[] newArray(int size) {
            return new ModelBrand[size];
        }
    };

    public boolean hasCompanyAddress() {
        // The check short-circuits for default rows so brand is not touched, since the default-row
        // constructors leave it null; getCompanyAddress likewise returns null for those rows.
        return (!isDefaultType()) && brand.hasCompanyAddress();
    }

    public String getCompanyAddress() {
        return (!isDefaultType()) ? brand.getCompanyAddress() : null;
    }

}
