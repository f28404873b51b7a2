/*
 * Orders preference files by name with a natural sort. compare passes both names to compareTexts,
 * which uses getChunk to walk them in runs of digits or non-digits. Digit runs are compared by
 * numeric value, and other runs by String.compareTo. The first chunk pair that differs decides the
 * order.
 */
package com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.comparators;

import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.models.SharedPreferencesListModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SharedPreferencesListComparator implements Comparator<SharedPreferencesListModel> {

    private final Collator collator;

    public SharedPreferencesListComparator() {
        collator = Collator.getInstance(Locale.getDefault());
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(final SharedPreferencesListModel value1, final SharedPreferencesListModel value2) {
        return compareTexts(value1.file.getName(), value2.file.getName());
    }

    // reads the run of consecutive digits or non-digits starting at marker
    private String getChunk(final String s, int slength, int marker) {
        // Callers pass marker < slength, so the chunk always holds at least one character and the
        // markers in compareTexts always advance.
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) {
            while (marker < slength) {
                c = s.charAt(marker);
                if (!isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        } else {
            while (marker < slength) {
                c = s.charAt(marker);
                if (isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        }

        return chunk.toString();
    }

    public int compareTexts(final String string1, final String string2) {
        // A null on either side counts as equal, so such names keep no defined order.
        if (string1 == null || string2 == null) {
            return 0;
        }

        int thisMarker = 0;
        int thatMarker = 0;
        final int s1Length = string1.length();
        final int s2Length = string2.length();

        String thisChunk;
        String thatChunk;
        while (thisMarker < s1Length && thatMarker < s2Length) {
            thisChunk = getChunk(string1, s1Length, thisMarker);
            thisMarker += thisChunk.length();

            thatChunk = getChunk(string2, s2Length, thatMarker);
            thatMarker += thatChunk.length();

            int result;
            // The longer digit run is larger, and runs of equal length are compared digit by
            // digit. For "file9" against "file10", the chunks "file" match, then "9" against "10"
            // gives 1 - 2 = -1, so file9 sorts first. Leading zeros count toward length, so "007"
            // sorts after "7".
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                result = thisChunk.length() - thatChunk.length();

                if (result == 0) {
                    for (int i = 0; i < thisChunk.length(); i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            break;
                        }
                    }
                }
            } else {
                // This is a case-sensitive UTF-16 comparison. When a digit chunk meets a text
                // chunk, their first characters decide, and digits (48-57) sort before letters.
                result = thisChunk.compareTo(thatChunk);
            }

            if (result != 0) {
                return result;
            }
        }

        // All chunks matched until one name ran out, so the shorter name comes first. For "a"
        // against "a1", this gives 1 - 2 = -1.
        return s1Length - s2Length;
    }

    private boolean isDigit(char c) {
        // Only ASCII 0-9 counts; other Unicode digits are treated as text.
        return (c >= 48 && c <= 57);
    }
}
