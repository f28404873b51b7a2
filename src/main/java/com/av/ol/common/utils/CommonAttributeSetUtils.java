/*
 * Reads custom view attributes from a CommonTextView styleable TypedArray: two boolean flags that
 * count as true when absent, and a long-press tooltip taken from literal text or a string
 * resource. The methods only read from the TypedArray and never recycle it, so the caller keeps
 * that duty.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

import com.av.ol.common.R;

public class CommonAttributeSetUtils {

    //Utils

    public static boolean getApplyAppTextSize(TypedArray attributes) {
        if (attributes.hasValue(R.styleable.CommonTextView_applyAppTextSize)) {
            return attributes.getBoolean(R.styleable.CommonTextView_applyAppTextSize, true);
        } else {
            return true;
        }
    }

    public static boolean getApplyBearingFromSensors(TypedArray attributes) {
        if (attributes.hasValue(R.styleable.CommonTextView_applyBearingFromSensors)) {
            return attributes.getBoolean(R.styleable.CommonTextView_applyBearingFromSensors, true);
        } else {
            return true;
        }
    }

    public static void getLongClickTooltip(TypedArray attributes, View view, Context context) {

        //Data
        String tooltip = null;

        //Get tooltip text
        if (attributes.hasValue(R.styleable.CommonTextView_longClickTooltipText)) {
            tooltip = attributes.getString(R.styleable.CommonTextView_longClickTooltipText);
        }

        //Get tooltip text from resource
        if (attributes.hasValue(R.styleable.CommonTextView_longClickTooltipId)) {

            //Data id
            int id = attributes.getResourceId(R.styleable.CommonTextView_longClickTooltipId, -1);

            // When both attributes are set, the resource id wins because it is read second and
            // overwrites the literal text; an id of 0 or the -1 default leaves the literal text in
            // place.
            if (id > 0) {

                //Tooltip
                tooltip = context.getResources().getString(id);

            }

        }

        //Set tooltip on long click
        if (!CommonStringUtils.isEmpty(tooltip)) {

            //Set tooltip
            TooltipCompat.setTooltipText(view, tooltip);

        }

    }

    //Log

    private static void log(String message) {
        CommonDebugUtils.print(message);
    }

}
