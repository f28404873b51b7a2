/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the DPU_S245 model, an
 * ESC/P mobile printer; the last accepted mobile character set and code page are its defaults. */
package com.brilavik.sdk.thermalprinter.printer;

public class DPU_S245 extends EscPPrinter {
    public DPU_S245(int sendTimeout, int receiveTimeout, int socketKeepingTime, int internationalCharacter,
            int defaultInternationalCharacter, int codePage, int defaultCodePage) {
        super(sendTimeout, receiveTimeout, socketKeepingTime, internationalCharacter,
                defaultInternationalCharacter, codePage, defaultCodePage);
    }
}
