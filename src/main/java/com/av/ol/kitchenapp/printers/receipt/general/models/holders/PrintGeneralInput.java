/*
 * Holds no state; toString always returns PrintGeneralInput{}.
 */
package com.av.ol.kitchenapp.printers.receipt.general.models.holders;

import androidx.annotation.NonNull;

public class PrintGeneralInput {

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PrintGeneralInput");
        sb.append("{");
        sb.append("}");
        return sb.toString();
    }
}
