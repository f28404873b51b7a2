/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the RP_E10 model, an
 * ESC/POS printer with the settings it was created with. */
package com.brilavik.sdk.thermalprinter.printer;

public class RP_E10 extends EscPosPrinter {
    public RP_E10(int sendTimeout, int receiveTimeout, int socketKeepingTime, int internationalCharacter, int codePage) {
        super(sendTimeout, receiveTimeout, socketKeepingTime, internationalCharacter, codePage);
    }
}
