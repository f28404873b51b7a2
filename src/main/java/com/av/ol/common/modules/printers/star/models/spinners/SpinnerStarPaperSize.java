/*
 * Pairs a printer paper size code with its display label, which is resolved once from the context
 * at construction; toString returns that label, so adapters that render items by toString show it.
 */
package com.av.ol.common.modules.printers.star.models.spinners;

import android.content.Context;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonAnnotationUtils;

public class SpinnerStarPaperSize {

    public final int type;
    public final String name;

    public SpinnerStarPaperSize(final Context context, final int type) {
        this.type = type;
        this.name = CommonAnnotationUtils.getPrinterStarPaperSizeTypeToString(context, type);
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
