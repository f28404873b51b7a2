/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): end of a discovery; result 1 = finished, 2 = cancelled. */
package com.brilavik.sdk.thermalprinter;

import java.util.EventObject;

public class PrinterEvent extends EventObject {
    private final int mEventResult;

    public PrinterEvent(Object source, int eventResult) {
        super(source);
        mEventResult = eventResult;
    }

    public int getEventResult() {
        return mEventResult;
    }
}
