/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): the RP_D10 model, an
 * ESC/POS printer with the settings it was created with; the port type is only known to it. */
package com.brilavik.sdk.thermalprinter.printer;

public class RP_D10 extends EscPosPrinter {
    public RP_D10(int sendTimeout, int receiveTimeout, int socketKeepingTime, int internationalCharacter, int codePage,
            int portType) {
        super(sendTimeout, receiveTimeout, socketKeepingTime, internationalCharacter, codePage);
    }
}
