package com.av.ol.common.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Общий класс утилит для работы с HTML
 */
public class CommonHtmlUtils {

    /**
     * Возвращение итоговой строки Spanned
     *
     * @param source исходная строка
     * @return итоговая строка
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        // On N and above the two-argument form with legacy mode is used. Older versions only have
        // the deprecated one-argument call.
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.N)) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

}
