package com.av.ol.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import com.av.ol.common.views.CommonTypefaceSpan;

import java.security.SecureRandom;
import java.text.MessageFormat;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Locale;

/**
 * Null-safe helpers for text: emptiness checks, casing, padding, accents and highlighting of a
 * search phrase.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CommonStringUtils {

    private static final String RANDOM_CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Null, empty or whitespace-only text counts as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * Only null or a zero-length text counts as empty: whitespace is a value here.
     */
    public static boolean isEmptyWithoutTrim(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Same as {@link #isEmptyWithoutTrim(String)}: a value made of spaces (a password, a pin) is kept.
     */
    public static boolean isOnlyEmpty(String str) {
        return isEmptyWithoutTrim(str);
    }

    /**
     * Trim that keeps null as null.
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * Removes line breaks and surrounding whitespace (e.g. from a stored token).
     */
    public static String removeBreaklinesAndTrim(String str) {
        return str == null ? null : str.replaceAll("[\\r\\n]", "").trim();
    }

    public static String upperCase(String str) {
        return str == null ? null : str.toUpperCase(Locale.getDefault());
    }

    public static String lowerCase(String str) {
        return str == null ? null : str.toLowerCase(Locale.getDefault());
    }

    public static String allCaps(String str) {
        return upperCase(str);
    }

    /**
     * String resource (with optional format arguments) in upper case.
     */
    public static String getStringUpperCase(Context context, int resId, Object... formatArgs) {
        return upperCase(context.getString(resId, formatArgs));
    }

    /**
     * "hello WORLD" becomes "Hello WORLD".
     */
    public static String firstLetterUppercase(String str) {
        if (isEmptyWithoutTrim(str)) return str;
        return str.substring(0, 1).toUpperCase(Locale.getDefault()) + str.substring(1);
    }

    /**
     * "hello WORLD" becomes "Hello world".
     */
    public static String firstLetterUppercaseOtherLower(String str) {
        return firstLetterUppercase(lowerCase(str));
    }

    /**
     * "hello big WORLD" becomes "Hello Big World". Whitespace between the words is kept.
     */
    public static String capitalizeFirstLetterInEveryWord(String str) {
        if (isEmptyWithoutTrim(str)) return str;
        StringBuilder sb = new StringBuilder(str.length());
        boolean wordStart = true;
        for (char c : str.toCharArray()) {
            sb.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /**
     * Strips diacritics, so "Crème brûlée" becomes "Creme brulee".
     */
    public static String removeAccents(String str) {
        if (str == null) return null;
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Text for printers that know only ASCII: accents are removed and any other non-ASCII
     * character becomes '?'.
     */
    public static String convertUtf8ToAscii(String str) {
        if (str == null) return null;
        return removeAccents(str).replaceAll("[^\\x00-\\x7F]", "?");
    }

    /**
     * A line made of count times the character; empty for a count below 1.
     */
    public static String generateCharactersPerLine(int count, char character) {
        if (count <= 0) return "";
        char[] chars = new char[count];
        Arrays.fill(chars, character);
        return new String(chars);
    }

    /**
     * Pads with spaces on the right up to length; longer text is returned as it is.
     */
    public static String rightPad(String str, int length) {
        String text = str == null ? "" : str;
        return text + generateCharactersPerLine(length - text.length(), ' ');
    }

    /**
     * Pads with spaces on the left up to length; longer text is returned as it is.
     */
    public static String leftPad(String str, int length) {
        String text = str == null ? "" : str;
        return generateCharactersPerLine(length - text.length(), ' ') + text;
    }

    /**
     * Centers the text in a field of size characters filled with padChar; an odd remainder goes
     * to the right. Longer text is returned as it is.
     */
    public static String center(String str, int size, char padChar) {
        if (str == null || size <= str.length()) return str;
        int left = (size - str.length()) / 2;
        return generateCharactersPerLine(left, padChar) + str + generateCharactersPerLine(size - str.length() - left, padChar);
    }

    /**
     * {@link MessageFormat} pattern with {0}, {1}, ... placeholders.
     */
    public static String format(String pattern, Object... args) {
        return MessageFormat.format(pattern, args);
    }

    /**
     * Parsed int of the trimmed text, or fallback when it is not a number.
     */
    public static int convertToInt(String str, int fallback) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Splits a stored list such as "[a, b, c]" or "a,b,c" into trimmed parts; empty text gives an
     * empty array.
     */
    public static String[] fromStringToStringArray(String str) {
        if (isEmpty(str)) return new String[0];
        String list = str.trim();
        if (list.startsWith("[") && list.endsWith("]")) list = list.substring(1, list.length() - 1);
        return isEmpty(list) ? new String[0] : list.trim().split("\\s*,\\s*");
    }

    /**
     * Random text of letters and digits, used for identifiers.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARACTERS.charAt(RANDOM.nextInt(RANDOM_CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Highlights every occurrence of searchKey (case-insensitive) in bold, in the span's default colour.
     */
    public static SpannableString highlightSearchKey(Context context, String text, String searchKey) {
        return highlightSearchKey(text, searchKey, false, true, true,
                CommonFontUtils.getTypeface(context, CommonFontUtils.getBoldTypeface()));
    }

    public static SpannableString highlightSearchKey(String text, String searchKey, boolean underline,
                                                     boolean applyTypeface, boolean ignoreCase, Typeface typeface) {
        return highlightSearchKey(text, searchKey, underline, applyTypeface, ignoreCase, typeface, null);
    }

    /**
     * Marks every occurrence of searchKey in text with a {@link CommonTypefaceSpan}.
     *
     * @param underline     underline the occurrences
     * @param applyTypeface draw the occurrences with typeface
     * @param ignoreCase    match regardless of case (the filters pass a lower-cased key)
     * @param color         text colour of the occurrences, null for the span's default
     */
    public static SpannableString highlightSearchKey(String text, String searchKey, boolean underline,
                                                     boolean applyTypeface, boolean ignoreCase, Typeface typeface,
                                                     Integer color) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (isEmptyWithoutTrim(text) || isEmptyWithoutTrim(searchKey)) return result;
        String source = ignoreCase ? text.toLowerCase(Locale.getDefault()) : text;
        String key = ignoreCase ? searchKey.toLowerCase(Locale.getDefault()) : searchKey;
        for (int start = source.indexOf(key); start >= 0; start = source.indexOf(key, start + key.length())) {
            CommonTypefaceSpan span = color == null ? new CommonTypefaceSpan(typeface, underline, applyTypeface)
                    : new CommonTypefaceSpan(typeface, underline, applyTypeface, color);
            result.setSpan(span, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
