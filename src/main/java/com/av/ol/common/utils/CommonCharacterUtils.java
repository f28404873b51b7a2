/*
 * Classifies a one-character string as a digit, a letter, or either, using the Character
 * predicates on its single char. Null, empty and longer strings all return false. So does a
 * character outside the Basic Multilingual Plane, because it occupies two chars in a String.
 */
package com.av.ol.common.utils;

public final class CommonCharacterUtils {

    /**
     * Character.isDigit accepts Unicode digits beyond 0 to 9, so a one-char string holding an
     * Arabic-Indic digit also returns true.
     */
    public static boolean isCharacterDigit(String character) {
        try {
            if (null != character && 1 == character.length()) {
                return Character.isDigit(character.charAt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isCharacterLetter(String character) {
        try {
            if (null != character && 1 == character.length()) {
                return Character.isLetter(character.charAt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isCharacterLetterOrDigit(String character) {
        try {
            if (null != character && 1 == character.length()) {
                return Character.isLetterOrDigit(character.charAt(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
