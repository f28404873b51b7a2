/*
 * Converts between Java collections and comma-separated text: lists, sets and int arrays are
 * joined into strings, and JSON array text is parsed back into lists or sets of ints or strings.
 * The joiners add no surrounding brackets, so their output must be wrapped in [ ] before the parse
 * methods can read it as a JSON array. Each parser returns null rather than an empty collection
 * when the input is empty, is not a JSON array, or yields no accepted element.
 */
package com.av.ol.common.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CommonArrayDataUtils {

    //Convert

    public static int[] convertIntegers(List<Integer> integers) {

        // The size is read once and the iterator is stepped once per slot; a null element throws
        // NullPointerException when it is unboxed into the int array.
        int[] ret = new int[integers.size()];
        Iterator<Integer> iterator = integers.iterator();

        for (int i = 0; i < ret.length; i++) {
            ret[i] = iterator.next();
        }

        return ret;

    }

    /**
     * A comma goes before every item but the first, found by the builder already having text, and
     * each item is wrapped in double quotes with its text appended as is: items a and b give the
     * seven characters "a","b".
     */
    public static String convertStringsToString(ArrayList<String> list) {

        //Data
        StringBuilder builder = new StringBuilder();

        //Convert to string
        for (String item : list) {

            //Add coma
            if (builder.length() > 0) {
                builder.append(",");
            }

            //Add item with binding with \"\" and append
            builder.append("\"");
            builder.append(item);
            builder.append("\"");

        }

        return builder.toString();

    }

    /**
     * Joins the values with commas and no spaces: 3, 7 and 11 give 3,7,11; an empty list gives an
     * empty string.
     */
    public static String convertIntsToString(ArrayList<Integer> list) {

        //Data
        StringBuilder builder = new StringBuilder();

        //Convert to string
        for (Integer item : list) {

            //Add coma
            if (builder.length() > 0) {
                builder.append(",");
            }

            //Append item
            builder.append(item);

        }

        return builder.toString();

    }

    /**
     * Same joining as the list form, but the order is the set's iteration order, not the order the
     * values were added.
     */
    public static String convertIntsToString(HashSet<Integer> list) {

        //Data
        StringBuilder builder = new StringBuilder();

        //Convert to string
        for (Integer item : list) {

            //Add coma
            if (builder.length() > 0) {
                builder.append(",");
            }

            //Append item
            builder.append(item);

        }

        return builder.toString();

    }

    /**
     * Same joining for a primitive array; a zero-length array gives an empty string.
     */
    public static String convertIntsToString(int[] array) {

        //Data
        StringBuilder builder = new StringBuilder();

        //Convert to string
        for (int item : array) {

            //Add coma
            if (builder.length() > 0) {
                builder.append(",");
            }

            //Append item
            builder.append(item);

        }

        return builder.toString();

    }


    /**
     * Keeps each element that optInt reads as a number other than -1; -1 is also the fallback for
     * elements that cannot be read as an int, so a real -1 in the input is dropped too. Example:
     * [4,-1,"x",7] gives [4, 7].
     */
    public static ArrayList<Integer> convertStringToArrayListOfInt(String str) {
        if (!CommonStringUtils.isEmpty(str)) {
            try {

                //Data
                ArrayList<Integer> list = null;

                //Json array
                JSONArray jsonArray = new JSONArray(str);

                for (int i = 0; i < jsonArray.length(); i++) {

                    //Data
                    int id = jsonArray.optInt(i, -1);

                    //Add id
                    if (id != -1) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(id);
                    }

                }

                return list;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * Same filtering as convertStringToArrayListOfInt, but duplicates collapse in the set: [2,2,3]
     * gives {2, 3}.
     */
    public static HashSet<Integer> convertStringToHashSetOfInt(String str) {
        if (!CommonStringUtils.isEmpty(str)) {
            try {

                //Data
                HashSet<Integer> list = null;

                //Json array
                JSONArray jsonArray = new JSONArray(str);

                for (int i = 0; i < jsonArray.length(); i++) {

                    //Data
                    int id = jsonArray.optInt(i, -1);

                    //Add id
                    if (id != -1) {
                        if (list == null) {
                            list = new HashSet<>();
                        }
                        list.add(id);
                    }

                }

                return list;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * Keeps each element whose text is non-empty; numbers are turned into their text, so
     * ["a","",3] gives ["a", "3"].
     */
    public static ArrayList<String> convertStringToArrayListOfString(String str) {
        if (!CommonStringUtils.isEmpty(str)) {
            try {

                //Data
                ArrayList<String> list = null;

                //Json array
                JSONArray jsonArray = new JSONArray(str);

                for (int i = 0; i < jsonArray.length(); i++) {

                    //Data
                    String value = jsonArray.optString(i, null);

                    //Add value
                    if (!CommonStringUtils.isEmpty(value)) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(value);
                    }

                }

                return list;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * Same filtering as convertStringToArrayListOfString, with duplicate strings collapsing into
     * one set entry.
     */
    public static HashSet<String> convertStringToHashSetOfString(String str) {
        if (!CommonStringUtils.isEmpty(str)) {
            try {

                //Data
                HashSet<String> list = null;

                //Json array
                JSONArray jsonArray = new JSONArray(str);

                for (int i = 0; i < jsonArray.length(); i++) {

                    //Data
                    String value = jsonArray.optString(i, null);

                    //Add value
                    if (!CommonStringUtils.isEmpty(value)) {
                        if (list == null) {
                            list = new HashSet<>();
                        }
                        list.add(value);
                    }

                }

                return list;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;

    }

}
