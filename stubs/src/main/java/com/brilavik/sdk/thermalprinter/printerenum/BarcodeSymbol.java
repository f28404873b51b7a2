/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): barcode symbologies; the value is the ESC/POS "GS k" system code (add-on variants use their base code, the add-on digits follow in the data). */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum BarcodeSymbol {
    BARCODE_SYMBOL_UPC_A(65),
    BARCODE_SYMBOL_UPC_E(66),
    BARCODE_SYMBOL_EAN13(67),
    BARCODE_SYMBOL_JAN13(67),
    BARCODE_SYMBOL_EAN8(68),
    BARCODE_SYMBOL_JAN8(68),
    BARCODE_SYMBOL_CODE39(69),
    BARCODE_SYMBOL_ITF(70),
    BARCODE_SYMBOL_CODABAR(71),
    BARCODE_SYMBOL_CODE93(72),
    BARCODE_SYMBOL_CODE128(73),
    BARCODE_SYMBOL_EAN13_ADDON(67),
    BARCODE_SYMBOL_JAN13_ADDON(67),
    BARCODE_SYMBOL_GS1_OMNI_DIRECTIONAL(74),
    BARCODE_SYMBOL_GS1_TRUNCATED(75),
    BARCODE_SYMBOL_GS1_LIMITED(76),
    BARCODE_SYMBOL_GS1_EXPANDED(77);

    private final int mValue;

    BarcodeSymbol(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
