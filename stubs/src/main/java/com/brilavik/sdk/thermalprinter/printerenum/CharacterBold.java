/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): bold text on or off. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum CharacterBold {
    BOLD,
    BOLD_CANCEL;
}
