/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): white-on-black text on or off. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CharacterReverse {
    REVERSE,
    REVERSE_CANCEL;
}
