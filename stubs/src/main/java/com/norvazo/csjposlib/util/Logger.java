/* Stand-in for the Norvazo POS device SDK (not served by any registry): trace log of the logging device wrappers.
 * setLog turns it on (level above 0) or off; each entry is one logcat line under the tag, with
 * the name and id given to setLog, the entry kind, the name of the call and its values. */
package com.norvazo.csjposlib.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    /** Read by the wrappers before they build an entry. */
    public boolean enabled;
    private final String mTag;
    private String mPrefix = "";

    public Logger(String tag) {
        mTag = tag;
    }

    public void setLog(int level, String name, int id) {
        enabled = level > 0;
        mPrefix = name + "[" + id + "] ";
    }

    /** Same as setLog: the level decides whether entries are written. */
    public void log(int level, String name, int id) {
        setLog(level, name, id);
    }

    public void log(String name, Object... values) {
        write("", name, values);
    }

    public void logCall(String name, Object... values) {
        write("call ", name, values);
    }

    public void logTextCall(String name, String text, Object... values) {
        write("call ", name, values);
        write("text ", name, new Object[] {text});
    }

    public void logEvent(String name, Object... values) {
        write("event ", name, values);
    }

    public void logGet(String name, Object... values) {
        write("get ", name, values);
    }

    public void logSet(String name, Object... values) {
        write("set ", name, values);
    }

    public void logResult(String name, Object... values) {
        write("result ", name, values);
    }

    public void logValue(String name, Object... values) {
        write("value ", name, values);
    }

    private void write(String kind, String name, Object[] values) {
        if (enabled) {
            Log.d(mTag, mPrefix + kind + name + " " + Arrays.deepToString(values));
        }
    }
}
