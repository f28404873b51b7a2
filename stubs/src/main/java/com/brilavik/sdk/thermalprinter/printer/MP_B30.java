/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the MP_B30 model, an
 * ESC/POS printer with the settings it was created with. */
package com.brilavik.sdk.thermalprinter.printer;

public class MP_B30 extends EscPosPrinter {
    public MP_B30(int sendTimeout, int receiveTimeout, int socketKeepingTime, int internationalCharacter, int codePage) {
        super(sendTimeout, receiveTimeout, socketKeepingTime, internationalCharacter, codePage);
    }
}
