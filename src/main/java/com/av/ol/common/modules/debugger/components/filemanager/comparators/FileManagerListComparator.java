/*
 * Orders file rows: root-level rows before all others and equal among themselves, then directories
 * before files, then by name in natural order, where runs of digits compare by numeric value.
 * compareTexts splits both strings into alternating digit and non-digit runs with getChunk and
 * compares them pair by pair.
 */
package com.av.ol.common.modules.debugger.components.filemanager.comparators;

import com.av.ol.common.modules.debugger.components.filemanager.models.FileManagerModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileManagerListComparator  implements Comparator<FileManagerModel> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public FileManagerListComparator(){
        this.collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(FileManagerModel left, FileManagerModel right) {
        // Two root-level rows compare equal, so their relative order comes from the sort's input
        // order.
        if(left.isRootLevel()){
            return right.isRootLevel() ? 0 : -1;
        }else if(right.isRootLevel()){
            return 1;
        }else{
            if(left.isDirectory() && !right.isDirectory()){
                return -1;
            }else if(left.isDirectory() && right.isDirectory()){
                return compareTexts(left.getFileName(), right.getFileName());
            }else if(left.isFile() && right.isFile()){
                return compareTexts(left.getFileName(), right.getFileName());
            }else{
                // Reached when left is a file and right is a directory. The prefixed labels differ
                // at 'F' against 'D', so the result is positive and the directory sorts first.
                return compareTexts(left.getName(), right.getName());
            }
        }
    }

    /**
     * Returns the longest run that starts at marker and holds only digits or only non-digits;
     * marker must be below slength. For "file12.txt": at 0 it returns "file", at 4 "12", and at 6
     * ".txt".
     */
    private String getChunk(String s, int slength, int marker) {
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

    public int compareTexts(String input, String compareToInput)
    {
        // A null on either side compares equal to anything.
        if (input == null || compareToInput == null){
            return 0;
        }

        int thisMarker = 0, thatMarker = 0;
        int s1Length = input.length(), s2Length = compareToInput.length();

        while (thisMarker < s1Length && thatMarker < s2Length)
        {
            String thisChunk = getChunk(input, s1Length, thisMarker);
            thisMarker += thisChunk.length();

            String thatChunk = getChunk(compareToInput, s2Length, thatMarker);
            thatMarker += thatChunk.length();

            int result = 0;
            // A longer digit run is the bigger number, so "9" comes before "10" (1 - 2 = -1). Runs
            // of equal length compare digit by digit, so "12" against "13" gives -1. Leading zeros
            // count as length: "007" sorts after "7".
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                int thisChunkLength = thisChunk.length();
                result = thisChunkLength - thatChunk.length();

                if (result == 0) {
                    for (int i = 0; i < thisChunkLength; i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0){
                            return result;
                        }
                    }
                }
            } else {
                // Case-sensitive char comparison; a digit run against a text run is decided by
                // their first chars.
                result = thisChunk.compareTo(thatChunk);
            }

            if (result != 0){
                return result;
            }
        }

        // If every compared run matched, the shorter string comes first: "a" against "a1" gives 1
        // - 2 = -1.
        return s1Length - s2Length;
    }

    private boolean isDigit(char ch) {
        // Accepts only the ASCII digits '0' to '9'.
        return ch >= 48 && ch <= 57;
    }

}
