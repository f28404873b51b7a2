/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): protocol V1 of the device
 * link (frame layout in AbstractTransportProtocol). */
package com.mirivo.fiscalprinter.SDK;

import java.io.InputStream;
import java.io.OutputStream;

public class TransportProtocolV1 extends AbstractTransportProtocol {

    /** @param codePage the code page of the device's text, e.g. 1251 */
    public TransportProtocolV1(InputStream in, OutputStream out, int codePage) {
        super(in, out, codePage, false);
    }
}
