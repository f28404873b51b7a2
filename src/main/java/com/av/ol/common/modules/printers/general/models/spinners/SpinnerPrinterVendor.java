/*
 * Spinner entry for a printer brand. Its display name is looked up once in the constructor from
 * the type through CommonAnnotationUtils, and toString returns it for the adapter.
 */
package com.av.ol.common.modules.printers.general.models.spinners;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class SpinnerPrinterVendor {

    public final int type;
    public final String name;

    public SpinnerPrinterVendor(Context context, int type) {

        this.type = type;
        // The name is fixed here, so it does not follow later changes to the Context's locale.
        this.name = CommonAnnotationUtils.getBrandTypeToString(context, type);
    }

    public int getType() {

        return type;
    }

    public String getName() {

        return name;
    }

    @NonNull
    @Override
    public String toString() {

        return name;
    }
}
