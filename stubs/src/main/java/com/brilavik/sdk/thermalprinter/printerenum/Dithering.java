/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): image conversion to black and white; disabled means a plain threshold. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum Dithering {
    DITHERING_DISABLE;
}
