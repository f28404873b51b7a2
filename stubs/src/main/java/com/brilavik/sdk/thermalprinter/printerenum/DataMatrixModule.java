/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): DataMatrix symbol size (rows x columns); the value is the size number the printers take. */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum DataMatrixModule {
    SQUARE_10(1),
    SQUARE_12(2),
    SQUARE_14(3),
    SQUARE_16(4),
    SQUARE_18(5),
    SQUARE_20(6),
    SQUARE_22(7),
    SQUARE_24(8),
    SQUARE_26(9),
    SQUARE_32(10),
    SQUARE_36(11),
    SQUARE_40(12),
    SQUARE_44(13),
    SQUARE_48(14),
    SQUARE_52(15),
    SQUARE_64(16),
    SQUARE_72(17),
    SQUARE_80(18),
    SQUARE_88(19),
    SQUARE_96(20),
    SQUARE_104(21),
    SQUARE_120(22),
    SQUARE_132(23),
    SQUARE_144(24),
    RECTANGLE_8X18(25),
    RECTANGLE_8X32(26),
    RECTANGLE_12X26(27),
    RECTANGLE_12X36(28),
    RECTANGLE_16X36(29),
    RECTANGLE_16X48(30);

    private final int mValue;

    DataMatrixModule(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
