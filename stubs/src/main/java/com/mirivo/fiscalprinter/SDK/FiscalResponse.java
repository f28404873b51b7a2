/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): the named values of a
 * device answer, kept in the order they were put and read back as text, numbers or flags. */
package com.mirivo.fiscalprinter.SDK;

import java.util.LinkedHashMap;

public class FiscalResponse extends LinkedHashMap<String, String> {

    /** @param fields how many values the answer is expected to hold */
    public FiscalResponse(int fields) {
        super(fields);
    }

    public String getString(String name) {
        return get(name);
    }

    public int getInt(String name) {
        return Integer.parseInt(get(name).trim());
    }

    public double getDouble(String name) {
        return Double.parseDouble(get(name).trim());
    }

    /** The device sends flags as "1" (set) and "0". */
    public boolean getBoolean(String name) {
        return "1".equals(get(name));
    }
}
