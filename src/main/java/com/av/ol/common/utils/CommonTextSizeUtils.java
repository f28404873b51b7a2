/*
 * Scales text sizes by a factor chosen from the app text-size preference that
 * CommonPreferencesUtil holds. applyTextSize(int) maps each AppTextSizeType constant to a full
 * factor between 0.25 and 3.0. applyHalfTextSize maps the same constants to a factor that lies
 * half as far from 1.0. The other methods read the stored preference and multiply either a given
 * size or a TextView's current size by one of these factors.
 */
package com.av.ol.common.utils;

import android.util.TypedValue;
import android.widget.TextView;

import com.av.ol.common.annotations.AppTextSizeType;

public class CommonTextSizeUtils {

    // PUBLIC

    public static float applyTextSizeForSize(int size) {
       // For example, a size of 14 with SIZE_1__50 selected gives 14 × 1.5 = 21.0.
       return size * applyTextSize(CommonPreferencesUtil.getAppTextSize());
    }

    public static float applyTextSizeForSize(float size) {
        return size * applyTextSize(CommonPreferencesUtil.getAppTextSize());
    }

    public static float applyHalfTextSizeForSize(int size) {
        // With the half factor, the same size 14 and SIZE_1__50 give 14 × 1.25 = 17.5.
        return size * applyHalfTextSize(CommonPreferencesUtil.getAppTextSize());
    }

    public static float applyHalfTextSizeForSize(float size) {
        return size * applyHalfTextSize(CommonPreferencesUtil.getAppTextSize());
    }

    public static float applyTextSize() {
        int appTextSize = CommonPreferencesUtil.getAppTextSize();
        return applyTextSize(appTextSize);
    }

    public static void applyTextSize(TextView textView) {
        int textSize = CommonPreferencesUtil.getAppTextSize();
        // DEFAULT is skipped because its factor is 1.0. Otherwise the current pixel size is scaled
        // and written back in pixels, so calling this twice on one view compounds the change: 1.5
        // applied twice gives 2.25 times the size.
        if (textSize != AppTextSizeType.DEFAULT) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * applyTextSize(textSize));
        }
    }

    public static float applyTextSize(int type) {
        if (type == AppTextSizeType.SIZE_0__25) {
            return 0.25f;
        } else if (type == AppTextSizeType.SIZE_0__50) {
            return 0.5f;
        } else if (type == AppTextSizeType.SIZE_0__75) {
            return 0.75f;
        } else if (type == AppTextSizeType.DEFAULT) {
            return 1.0f;
        } else if (type == AppTextSizeType.SIZE_1__25) {
            return 1.25f;
        } else if (type == AppTextSizeType.SIZE_1__50) {
            return 1.5f;
        } else if (type == AppTextSizeType.SIZE_1__75) {
            return 1.75f;
        } else if (type == AppTextSizeType.SIZE_2__00) {
            return 2.0f;
        } else if (type == AppTextSizeType.SIZE_2__25) {
            return 2.25f;
        } else if (type == AppTextSizeType.SIZE_2__50) {
            return 2.5f;
        } else if (type == AppTextSizeType.SIZE_2__75) {
            return 2.75f;
        } else if (type == AppTextSizeType.SIZE_3__00) {
            return 3.0f;
        }

        // Any value that matches no constant is treated like DEFAULT.
        return 1.0f;
    }

    /**
     * Each factor equals 1 + (full factor − 1) / 2. For SIZE_0__25 that is 1 + (0.25 − 1) / 2 =
     * 0.625, and for SIZE_3__00 it is 1 + 2 / 2 = 2.0.
     */
    public static float applyHalfTextSize(int type) {
        if (type == AppTextSizeType.SIZE_0__25) {
            return 0.625f;
        } else if (type == AppTextSizeType.SIZE_0__50) {
            return 0.75f;
        } else if (type == AppTextSizeType.SIZE_0__75) {
            return 0.875f;
        } else if (type == AppTextSizeType.DEFAULT) {
            return 1.0f;
        } else if (type == AppTextSizeType.SIZE_1__25) {
            return 1.125f;
        } else if (type == AppTextSizeType.SIZE_1__50) {
            return 1.25f;
        } else if (type == AppTextSizeType.SIZE_1__75) {
            return 1.375f;
        } else if (type == AppTextSizeType.SIZE_2__00) {
            return 1.5f;
        } else if (type == AppTextSizeType.SIZE_2__25) {
            return 1.625f;
        } else if (type == AppTextSizeType.SIZE_2__50) {
            return 1.75f;
        } else if (type == AppTextSizeType.SIZE_2__75) {
            return 1.875f;
        } else if (type == AppTextSizeType.SIZE_3__00) {
            return 2.0f;
        }
        return 1.0f;
    }
}
