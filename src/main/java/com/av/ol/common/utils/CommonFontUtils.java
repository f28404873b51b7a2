/*
 * Resolves integer FontType ids to Typeface objects, serving either fonts built into the platform
 * or font files bundled in the app's assets. A static table maps each custom id to its asset path,
 * and a static cache keeps each Typeface once it has been created, so every asset file is loaded
 * at most once per process. getTypeface is the public entry: it passes known ids to the private
 * loader or the system-font getters and replaces any unknown id with Montserrat Medium. The small
 * getters at the end return ids, not Typefaces, and are meant to be fed back into getTypeface.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

import com.av.ol.common.annotations.FontType;

/**
 * Общий класс утилит для работы с фонтами пользовательского интерфейса
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CommonFontUtils {
    // Maps a FontType id to a file path relative to the assets folder, the form
    // Typeface.createFromAsset expects; it is filled once in the static block and only read
    // afterwards.
    private static SparseArray<String> fontMap = new SparseArray<>();
    // Holds each Typeface created from assets under its FontType id; being static, it is shared by
    // all callers and lives as long as the class, so later lookups skip file loading.
    private static SparseArray<Typeface> typefaceCache = new SparseArray<>();

    static {
        // Every id stored here has a matching branch in getTypeface, which is what lets
        // getTypeface forward only ids that have an asset path.
        fontMap.put(FontType.MATERIALICONS_REGULAR, "fonts/MaterialIcons-Regular.ttf");
        fontMap.put(FontType.MONTSERRAT_BLACK, "fonts/Montserrat-Black.otf");
        fontMap.put(FontType.MONTSERRAT_BOLD, "fonts/Montserrat-Bold.otf");
        fontMap.put(FontType.MONTSERRAT_EXTRABOLD, "fonts/Montserrat-ExtraBold.otf");
        fontMap.put(FontType.MONTSERRAT_EXTRALIGHT, "fonts/Montserrat-ExtraLight.otf");
        fontMap.put(FontType.MONTSERRAT_LIGHT, "fonts/Montserrat-Light.otf");
        fontMap.put(FontType.MONTSERRAT_LIGHT_ITALIC, "fonts/Montserrat-LightItalic.ttf");
        fontMap.put(FontType.MONTSERRAT_MEDIUM, "fonts/Montserrat-Medium.otf");
        fontMap.put(FontType.MONTSERRAT_REGULAR, "fonts/Montserrat-Regular.otf");
        fontMap.put(FontType.MONTSERRAT_SEMIBOLD, "fonts/Montserrat-SemiBold.otf");
        fontMap.put(FontType.MONTSERRAT_THIN, "fonts/Montserrat-Thin.otf");
        fontMap.put(FontType.MONTSERRAT_MEDIUMITALIC, "fonts/Montserrat-MediumItalic.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_BLACK, "fonts/MontserratAlternates-Black.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_BOLD, "fonts/MontserratAlternates-Bold.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_EXTRABOLD, "fonts/MontserratAlternates-ExtraBold.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_EXTRALIGHT, "fonts/MontserratAlternates-ExtraLight.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_LIGHT, "fonts/MontserratAlternates-Light.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_MEDIUM, "fonts/MontserratAlternates-Medium.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_REGULAR, "fonts/MontserratAlternates-Regular.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_SEMIBOLD, "fonts/MontserratAlternates-SemiBold.otf");
        fontMap.put(FontType.MONTSERRATALTERNATES_THIN, "fonts/MontserratAlternates-Thin.otf");
        fontMap.put(FontType.ROBOTO_BOLD, "fonts/Roboto-Bold.ttf");
        fontMap.put(FontType.ROBOTO_ITALIC, "fonts/Roboto-Italic.ttf");
        fontMap.put(FontType.ROBOTO_LIGHT, "fonts/Roboto-Light.ttf");
        fontMap.put(FontType.ROBOTO_MEDIUM, "fonts/Roboto-Medium.ttf");
        fontMap.put(FontType.ROBOTO_REGULAR, "fonts/Roboto-Regular.ttf");
        fontMap.put(FontType.ROBOTO_THIN, "fonts/Roboto-Thin.ttf");
        fontMap.put(FontType.ORDERLORD_ICONS, "fonts/orderlord-icons.ttf");
        fontMap.put(FontType.SIMPLE_LINE_ICONS, "fonts/Simple-Line-Icons.ttf");
        // The CUSTOM_MONOSPACE ids load bundled Roboto Mono files, unlike FontType.MONOSPACE,
        // which returns the platform monospace face and never reaches this table.
        fontMap.put(FontType.CUSTOM_MONOSPACE_NORMAL, "fonts/RobotoMono-Regular.ttf");
        fontMap.put(FontType.CUSTOM_MONOSPACE_BOLD, "fonts/RobotoMono-Bold.ttf");
        fontMap.put(FontType.CUSTOM_MONOSPACE_BOLD_ITALIC, "fonts/RobotoMono-BoldItalic.ttf");
        fontMap.put(FontType.CUSTOM_MONOSPACE_ITALIC, "fonts/RobotoMono-Italic.ttf");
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
        if (fontType == FontType.MONOSPACE) {
            // System faces are returned before the map lookup because they have no asset path and
            // are never put in the cache.
            return getMonospace(context);
        }
        if (fontType == FontType.SANS_SERIF) {
            return getSansSerif(context);
        }
        if (fontType == FontType.SERIF) {
            return getSerif(context);
        }

        // SparseArray.get returns null for an id with no entry; getTypeface never forwards such
        // ids here, so callers of this private method must keep to ids present in fontMap.
        String customFontname = fontMap.get(fontType);

        // Lazy loading: the context is used only on the first request for an id, and later calls
        // for the same id return the cached object even if the context passed in is different.
        if (typefaceCache.get(fontType) == null) {
            typefaceCache.put(fontType, Typeface.createFromAsset(context.getAssets(), customFontname));
        }

        // Reads back from the cache so that the first call and every later call return the same
        // Typeface instance.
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
        // Each branch forwards the same constant it tested, so for a known id the result equals
        // getCustomTypeface(context, fontType); the chain mainly acts as the list of accepted ids.
        if (fontType == FontType.MATERIALICONS_REGULAR) {
            return getCustomTypeface(context, FontType.MATERIALICONS_REGULAR);
        } else if (fontType == FontType.MONTSERRAT_BLACK) {
            return getCustomTypeface(context, FontType.MONTSERRAT_BLACK);
        } else if (fontType == FontType.MONTSERRAT_BOLD) {
            return getCustomTypeface(context, FontType.MONTSERRAT_BOLD);
        } else if (fontType == FontType.MONTSERRAT_EXTRABOLD) {
            return getCustomTypeface(context, FontType.MONTSERRAT_EXTRABOLD);
        } else if (fontType == FontType.MONTSERRAT_EXTRALIGHT) {
            return getCustomTypeface(context, FontType.MONTSERRAT_EXTRALIGHT);
        } else if (fontType == FontType.MONTSERRAT_LIGHT) {
            return getCustomTypeface(context, FontType.MONTSERRAT_LIGHT);
        } else if (fontType == FontType.MONTSERRAT_LIGHT_ITALIC) {
            return getCustomTypeface(context, FontType.MONTSERRAT_LIGHT_ITALIC);
        } else if (fontType == FontType.MONTSERRAT_MEDIUM) {
            return getCustomTypeface(context, FontType.MONTSERRAT_MEDIUM);
        } else if (fontType == FontType.MONTSERRAT_REGULAR) {
            return getCustomTypeface(context, FontType.MONTSERRAT_REGULAR);
        } else if (fontType == FontType.MONTSERRAT_SEMIBOLD) {
            return getCustomTypeface(context, FontType.MONTSERRAT_SEMIBOLD);
        } else if (fontType == FontType.MONTSERRAT_THIN) {
            return getCustomTypeface(context, FontType.MONTSERRAT_THIN);
        } else if (fontType == FontType.MONTSERRAT_MEDIUMITALIC) {
            return getCustomTypeface(context, FontType.MONTSERRAT_MEDIUMITALIC);
        } else if (fontType == FontType.MONTSERRATALTERNATES_BLACK) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_BLACK);
        } else if (fontType == FontType.MONTSERRATALTERNATES_BOLD) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_BOLD);
        } else if (fontType == FontType.MONTSERRATALTERNATES_EXTRABOLD) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_EXTRABOLD);
        } else if (fontType == FontType.MONTSERRATALTERNATES_EXTRALIGHT) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_EXTRALIGHT);
        } else if (fontType == FontType.MONTSERRATALTERNATES_LIGHT) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_LIGHT);
        } else if (fontType == FontType.MONTSERRATALTERNATES_MEDIUM) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_MEDIUM);
        } else if (fontType == FontType.MONTSERRATALTERNATES_REGULAR) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_REGULAR);
        } else if (fontType == FontType.MONTSERRATALTERNATES_SEMIBOLD) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_SEMIBOLD);
        } else if (fontType == FontType.MONTSERRATALTERNATES_THIN) {
            return getCustomTypeface(context, FontType.MONTSERRATALTERNATES_THIN);
        } else if (fontType == FontType.ORDERLORD_ICONS) {
            return getCustomTypeface(context, FontType.ORDERLORD_ICONS);
        } else if (fontType == FontType.SIMPLE_LINE_ICONS) {
            return getCustomTypeface(context, FontType.SIMPLE_LINE_ICONS);
        } else if (fontType == FontType.ROBOTO_BOLD) {
            return getCustomTypeface(context, FontType.ROBOTO_BOLD);
        } else if (fontType == FontType.ROBOTO_ITALIC) {
            return getCustomTypeface(context, FontType.ROBOTO_ITALIC);
        } else if (fontType == FontType.ROBOTO_LIGHT) {
            return getCustomTypeface(context, FontType.ROBOTO_LIGHT);
        } else if (fontType == FontType.ROBOTO_MEDIUM) {
            return getCustomTypeface(context, FontType.ROBOTO_MEDIUM);
        } else if (fontType == FontType.ROBOTO_REGULAR) {
            return getCustomTypeface(context, FontType.ROBOTO_REGULAR);
        } else if (fontType == FontType.ROBOTO_THIN) {
            return getCustomTypeface(context, FontType.ROBOTO_THIN);
        } else if (fontType == FontType.MONOSPACE) {
            // The three system faces are also handled inside getCustomTypeface, but this chain
            // answers them directly without going through it.
            return getMonospace(context);
        } else if (fontType == FontType.SANS_SERIF) {
            return getSansSerif(context);
        } else if (fontType == FontType.SERIF) {
            return getSerif(context);
        } else if (fontType == FontType.CUSTOM_MONOSPACE_NORMAL) {
            return getCustomTypeface(context, FontType.CUSTOM_MONOSPACE_NORMAL);
        } else if (fontType == FontType.CUSTOM_MONOSPACE_BOLD) {
            return getCustomTypeface(context, FontType.CUSTOM_MONOSPACE_BOLD);
        } else if (fontType == FontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
            return getCustomTypeface(context, FontType.CUSTOM_MONOSPACE_BOLD_ITALIC);
        } else if (fontType == FontType.CUSTOM_MONOSPACE_ITALIC) {
            return getCustomTypeface(context, FontType.CUSTOM_MONOSPACE_ITALIC);
        } else {
            // Any unlisted id, for example one not defined in FontType, falls back to Montserrat
            // Medium through a single recursive call, which returns at once because that id has
            // its own branch.
            return getTypeface(context, FontType.MONTSERRAT_MEDIUM);
        }
    }

    /**
     * Получение фона с моноширинной разметкой
     *
     * @param context контекст
     * @return Typeface
     */
    public static Typeface getMonospace(Context context) {
        // The context parameter is unused here and in the other two system getters; it only keeps
        // their signatures in line with getTypeface.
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
        // Returns an id rather than a Typeface; pass it to getTypeface to obtain the face, which
        // is loaded from assets and cached like any other custom id.
        return FontType.MONTSERRAT_BOLD;
    }

    /**
     * Получение идентификатора светлого шрифта
     * @return идентификатор для светлого шрифта
     */
    public static int getLightTypeface() {
        // Also an id for getTypeface, resolving to the Montserrat Light asset.
        return FontType.MONTSERRAT_LIGHT;
    }

    /**
     * Получение идентификатора среднего шрифта
     * @return идентификатор для среднего шрифта
     */
    public static int getMediumTypeface() {
        // Same id that getTypeface uses as its fallback for unknown ids.
        return FontType.MONTSERRAT_MEDIUM;
    }

    /**
     * Получение идентификатора обычного шрифта
     * @return идентификатор для обычного шрифта
     */
    public static int getRegularTypeface() {
        // Id of the Montserrat Regular asset, to be resolved through getTypeface.
        return FontType.MONTSERRAT_REGULAR;
    }
}
