package com.av.ol.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Общий класс утилит для работы с фонтами пользовательского интерфейса
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CommonFontUtils {
    // Maps a font type id to its asset path. Ids 24-26 have no entry because they are system
    // typefaces.
    private static SparseArray<String> fontMap = new SparseArray<>();
    // Typefaces loaded from assets, keyed by font type id and filled on first request. Each font
    // file is therefore read once and the same instance is reused afterwards.
    private static SparseArray<Typeface> typefaceCache = new SparseArray<>();

    static {
        // Insertion order does not matter, since lookups are by key. Adding 27-32 before 22 and 23
        // is fine.
        fontMap.put(1, "fonts/MaterialIcons-Regular.ttf");
        fontMap.put(2, "fonts/Montserrat-Black.otf");
        fontMap.put(3, "fonts/Montserrat-Bold.otf");
        fontMap.put(4, "fonts/Montserrat-ExtraBold.otf");
        fontMap.put(5, "fonts/Montserrat-ExtraLight.otf");
        fontMap.put(6, "fonts/Montserrat-Light.otf");
        fontMap.put(7, "fonts/Montserrat-LightItalic.ttf");
        fontMap.put(8, "fonts/Montserrat-Medium.otf");
        fontMap.put(9, "fonts/Montserrat-Regular.otf");
        fontMap.put(10, "fonts/Montserrat-SemiBold.otf");
        fontMap.put(11, "fonts/Montserrat-Thin.otf");
        fontMap.put(12, "fonts/Montserrat-MediumItalic.otf");
        fontMap.put(13, "fonts/MontserratAlternates-Black.otf");
        fontMap.put(14, "fonts/MontserratAlternates-Bold.otf");
        fontMap.put(15, "fonts/MontserratAlternates-ExtraBold.otf");
        fontMap.put(16, "fonts/MontserratAlternates-ExtraLight.otf");
        fontMap.put(17, "fonts/MontserratAlternates-Light.otf");
        fontMap.put(18, "fonts/MontserratAlternates-Medium.otf");
        fontMap.put(19, "fonts/MontserratAlternates-Regular.otf");
        fontMap.put(20, "fonts/MontserratAlternates-SemiBold.otf");
        fontMap.put(21, "fonts/MontserratAlternates-Thin.otf");
        fontMap.put(27, "fonts/Roboto-Bold.ttf");
        fontMap.put(28, "fonts/Roboto-Italic.ttf");
        fontMap.put(29, "fonts/Roboto-Light.ttf");
        fontMap.put(30, "fonts/Roboto-Medium.ttf");
        fontMap.put(31, "fonts/Roboto-Regular.ttf");
        fontMap.put(32, "fonts/Roboto-Thin.ttf");
        fontMap.put(22, "fonts/orderlord-icons.ttf");
        fontMap.put(23, "fonts/Simple-Line-Icons.ttf");
        fontMap.put(100, "fonts/RobotoMono-Regular.ttf");
        fontMap.put(102, "fonts/RobotoMono-Bold.ttf");
        fontMap.put(103, "fonts/RobotoMono-BoldItalic.ttf");
        fontMap.put(101, "fonts/RobotoMono-Italic.ttf");
    }

    /**
     * Получение нужного системного или пользовательского фона
     *
     * @param context  контекст
     * @param fontType тип фона
     * @return Typeface для фонтов
     */
    private static Typeface getCustomTypeface(Context context, int fontType) {
        // 24, 25, 26 - системные шрифты
        if (fontType == 24) {
            // These ids must be answered before the map lookup, because fontMap has no asset path
            // for them.
            return getMonospace(context);
        }
        if (fontType == 25) {
            return getSansSerif(context);
        }
        if (fontType == 26) {
            return getSerif(context);
        }

        // Only ids present in fontMap reach this point. getTypeface forwards nothing else here.
        String customFontname = fontMap.get(fontType);

        // The first request reads the asset and caches the result. Later requests return the
        // cached instance.
        if (typefaceCache.get(fontType) == null) {
            typefaceCache.put(fontType, Typeface.createFromAsset(context.getAssets(), customFontname));
        }

        return typefaceCache.get(fontType);
    }

    /**
     * Получение фона
     *
     * @param context  контекст
     * @param fontType тип шрифта
     * @return Typeface для фонтов
     */
    public static Typeface getTypeface(Context context, int fontType) {
        // Every id in fontMap is forwarded unchanged, and 24-26 go to the system typefaces. Any
        // other id, such as 0 or 33, falls back to 8. The recursion ends because 8 is handled on
        // the next call.
        if (fontType == 1) {
            return getCustomTypeface(context, 1);
        } else if (fontType == 2) {
            return getCustomTypeface(context, 2);
        } else if (fontType == 3) {
            return getCustomTypeface(context, 3);
        } else if (fontType == 4) {
            return getCustomTypeface(context, 4);
        } else if (fontType == 5) {
            return getCustomTypeface(context, 5);
        } else if (fontType == 6) {
            return getCustomTypeface(context, 6);
        } else if (fontType == 7) {
            return getCustomTypeface(context, 7);
        } else if (fontType == 8) {
            return getCustomTypeface(context, 8);
        } else if (fontType == 9) {
            return getCustomTypeface(context, 9);
        } else if (fontType == 10) {
            return getCustomTypeface(context, 10);
        } else if (fontType == 11) {
            return getCustomTypeface(context, 11);
        } else if (fontType == 12) {
            return getCustomTypeface(context, 12);
        } else if (fontType == 13) {
            return getCustomTypeface(context, 13);
        } else if (fontType == 14) {
            return getCustomTypeface(context, 14);
        } else if (fontType == 15) {
            return getCustomTypeface(context, 15);
        } else if (fontType == 16) {
            return getCustomTypeface(context, 16);
        } else if (fontType == 17) {
            return getCustomTypeface(context, 17);
        } else if (fontType == 18) {
            return getCustomTypeface(context, 18);
        } else if (fontType == 19) {
            return getCustomTypeface(context, 19);
        } else if (fontType == 20) {
            return getCustomTypeface(context, 20);
        } else if (fontType == 21) {
            return getCustomTypeface(context, 21);
        } else if (fontType == 22) {
            return getCustomTypeface(context, 22);
        } else if (fontType == 23) {
            return getCustomTypeface(context, 23);
        } else if (fontType == 27) {
            return getCustomTypeface(context, 27);
        } else if (fontType == 28) {
            return getCustomTypeface(context, 28);
        } else if (fontType == 29) {
            return getCustomTypeface(context, 29);
        } else if (fontType == 30) {
            return getCustomTypeface(context, 30);
        } else if (fontType == 31) {
            return getCustomTypeface(context, 31);
        } else if (fontType == 32) {
            return getCustomTypeface(context, 32);
        } else if (fontType == 24) {
            return getMonospace(context);
        } else if (fontType == 25) {
            return getSansSerif(context);
        } else if (fontType == 26) {
            return getSerif(context);
        } else if (fontType == 100) {
            return getCustomTypeface(context, 100);
        } else if (fontType == 102) {
            return getCustomTypeface(context, 102);
        } else if (fontType == 103) {
            return getCustomTypeface(context, 103);
        } else if (fontType == 101) {
            return getCustomTypeface(context, 101);
        } else {
            // Fallback to id 8, Montserrat-Medium.
            return getTypeface(context, 8);
        }
    }

    /**
     * Получение фона с моноширинной разметкой
     *
     * @param context контекст
     * @return Typeface
     */
    public static Typeface getMonospace(Context context) {
        // The context is unused. A platform constant is returned, so no asset is loaded.
        return Typeface.MONOSPACE;
    }

    /**
     * Получение фона Sans Serif
     *
     * @param context контекст
     * @return Typeface
     */
    public static Typeface getSansSerif(Context context) {
        return Typeface.SANS_SERIF;
    }

    /**
     * Получение фона Serif
     *
     * @param context контекст
     * @return Typeface
     */
    public static Typeface getSerif(Context context) {
        return Typeface.SERIF;
    }

    /**
     * Получение идентификатора для жирного шрифта
     * @return идентификатор для жирного шрифта (Montserrat Bold)
     */
    public static int getBoldTypeface() {
        // Id 3 maps to Montserrat-Bold in fontMap.
        return 3;
    }

    /**
     * Получение идентификатора светлого шрифта
     * @return идентификатор для светлого шрифта
     */
    public static int getLightTypeface() {
        return 6;
    }

    /**
     * Получение идентификатора среднего шрифта
     * @return идентификатор для среднего шрифта
     */
    public static int getMediumTypeface() {
        // Id 8 maps to Montserrat-Medium, which is also getTypeface's fallback.
        return 8;
    }

    /**
     * Получение идентификатора обычного шрифта
     * @return идентификатор для обычного шрифта
     */
    public static int getRegularTypeface() {
        // Id 9 maps to Montserrat-Regular.
        return 9;
    }
}
