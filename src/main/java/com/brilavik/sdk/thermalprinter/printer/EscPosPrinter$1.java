/*
 * Builds seven static int arrays that turn the ordinal of a constant from a printer enum
 * (BarcodeSymbol, NwRatio, ModuleSize, PrintAlignment, CharacterReverse, CharacterBold,
 * CharacterFont) into a small case number counting up from 1. Each array is sized from its enum's
 * values() during class initialization, and the static block then writes one number per listed
 * constant in the order shown. The number therefore comes from this listing, not from the ordinal,
 * and slots for unlisted constants stay 0. The class and its fields are package-private, so only
 * code in this package reads the tables.
 */
package com.brilavik.sdk.thermalprinter.printer;

import com.brilavik.sdk.thermalprinter.printerenum.BarcodeSymbol;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterBold;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterFont;
import com.brilavik.sdk.thermalprinter.printerenum.CharacterReverse;
import com.brilavik.sdk.thermalprinter.printerenum.ModuleSize;
import com.brilavik.sdk.thermalprinter.printerenum.NwRatio;
import com.brilavik.sdk.thermalprinter.printerenum.PrintAlignment;

/* Lookup tables mapping enum ordinals to switch case numbers. */
class EscPosPrinter$1 {
    /**
     * Sized by BarcodeSymbol.values().length, so any index taken from ordinal() is in range. This
     * field initializer runs before the static block below because Java runs static initializers
     * in textual order, which is why the block can write into the array at once.
     */
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol = new int[BarcodeSymbol.values().length];
    /**
     * Declared blank and final. Java requires the static block to assign it exactly once before
     * the class finishes initializing, and rejects any path that leaves it unassigned or assigns
     * it twice.
     */
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$NwRatio;
    /**
     * This field and the four after it are blank finals as well, each assigned once in the static
     * block just before its own run of writes.
     */
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize;
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$PrintAlignment;
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterReverse;
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterBold;
    static final int[] $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterFont;

    static {
        // Each write has its own try, so one failing lookup does not skip the rest. If a constant
        // named here is missing from the enum at run time, resolving it throws NoSuchFieldError
        // and the catch drops it. The slot then keeps the default 0 that Java gives a new int
        // array.
        try {
            // Example: UPC_A is written first, so table[UPC_A.ordinal()] reads 1 whatever its
            // ordinal is. A reader of this table sees 1 for UPC_A and 0 for any constant not
            // listed here.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_UPC_A.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_UPC_E.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_EAN13.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // JAN13 gets its own number, 4, distinct from EAN13's 3, so the table keeps the two
            // constants apart.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_JAN13.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_EAN8.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_JAN8.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_CODE39.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_ITF.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_CODABAR.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Numbers climb by one across the seventeen BarcodeSymbol writes, 1 through 17, so no
            // two listed constants share a number. A new constant needs the next free number, 18,
            // to stay distinct.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_EAN13_ADDON.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // JAN13_ADDON follows EAN13_ADDON at 11, mirroring the EAN13 and JAN13 pair above at 3
            // and 4.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_JAN13_ADDON.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_GS1_OMNI_DIRECTIONAL.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_GS1_TRUNCATED.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_GS1_LIMITED.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_GS1_EXPANDED.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_CODE93.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Last BarcodeSymbol entry: CODE128 gets 17, the highest number this table holds.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$BarcodeSymbol[BarcodeSymbol.BARCODE_SYMBOL_CODE128.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        // Allocated here, right before its three writes, so its length tracks
        // NwRatio.values().length at class initialization. Any NwRatio constants beyond the three
        // listed keep 0.
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$NwRatio = new int[NwRatio.values().length];
        try {
            // Numbering restarts at 1 in each table, so a number means different things in
            // different arrays. NWRATIO_1TO2 and UPC_A both map to 1, but in separate tables.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$NwRatio[NwRatio.NWRATIO_1TO2.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$NwRatio[NwRatio.NWRATIO_1TO2_5.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // NWRATIO_1TO3 is the last of three writes, so this table only holds values 0 through
            // 3.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$NwRatio[NwRatio.NWRATIO_1TO3.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // The largest table, with 57 writes covering the BARCODE, QR, DATAMATRIX, PDF417 and
        // GS1DATABAR constants in one shared sequence. A single ModuleSize lookup therefore gives
        // a distinct number for every listed constant, whichever family it belongs to.
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize = new int[ModuleSize.values().length];
        try {
            // BARCODE_MODULE_WIDTH_2 through _6 take 1 to 5. The QR run starts at 6, so
            // BARCODE_MODULE_WIDTH_2 and QR_MODULE_SIZE_2 never share a number.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.BARCODE_MODULE_WIDTH_2.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.BARCODE_MODULE_WIDTH_3.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.BARCODE_MODULE_WIDTH_4.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // BARCODE_MODULE_WIDTH_5 gives 4: for width n in this run the number is n - 1, so _6
            // below closes the run at 5.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.BARCODE_MODULE_WIDTH_5.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.BARCODE_MODULE_WIDTH_6.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // QR sizes 2 to 16 take numbers 6 to 20, with the number for size n equal to n + 4.
            // For example, QR_MODULE_SIZE_10 gives 10 + 4 = 14, matching its write below.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_2.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_3.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_4.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_5.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_6.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_7.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_8.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_9.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_10.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_11.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_12.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_13.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_14.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_15.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.QR_MODULE_SIZE_16.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // DATAMATRIX sizes 2 to 16 follow at 21 to 35, with number n + 19. For example,
            // DATAMATRIX_MODULE_SIZE_9 gives 9 + 19 = 28.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_2.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_3.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_4.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_5.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_6.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_7.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_8.ordinal()] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_9.ordinal()] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_10.ordinal()] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_11.ordinal()] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_12.ordinal()] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_13.ordinal()] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_14.ordinal()] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_15.ordinal()] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.DATAMATRIX_MODULE_SIZE_16.ordinal()] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // PDF417 widths stop at 8, not 16, so this run has only seven entries, 36 to 42, with
            // number n + 34. For example, PDF417_MODULE_WIDTH_5 gives 5 + 34 = 39.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_2.ordinal()] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_3.ordinal()] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_4.ordinal()] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_5.ordinal()] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_6.ordinal()] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_7.ordinal()] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.PDF417_MODULE_WIDTH_8.ordinal()] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // GS1DATABAR sizes 2 to 16 close the sequence at 43 to 57, with number n + 41. For
            // example, size 12 gives 12 + 41 = 53.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_2.ordinal()] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_3.ordinal()] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_4.ordinal()] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_5.ordinal()] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_6.ordinal()] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_7.ordinal()] = 48;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_8.ordinal()] = 49;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_9.ordinal()] = 50;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_10.ordinal()] = 51;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_11.ordinal()] = 52;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_12.ordinal()] = 53;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_13.ordinal()] = 54;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_14.ordinal()] = 55;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_15.ordinal()] = 56;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // 57 is the largest value any table in this class holds; a ModuleSize constant added
            // after this needs 58 to stay distinct.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$ModuleSize[ModuleSize.GS1DATABAR_MODULE_SIZE_16.ordinal()] = 57;
        } catch (NoSuchFieldError unused) {
        }
        // Three alignment constants map to 1, 2 and 3 in the order LEFT, CENTER, RIGHT. Each write
        // names its constant directly, so reordering the enum changes the slots but not the
        // numbers they hold.
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$PrintAlignment = new int[PrintAlignment.values().length];
        try {
            // LEFT gets 1, so a left-aligned value is never confused with an unlisted slot, which
            // reads 0.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$PrintAlignment[PrintAlignment.ALIGNMENT_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$PrintAlignment[PrintAlignment.ALIGNMENT_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$PrintAlignment[PrintAlignment.ALIGNMENT_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        // Two-entry table: REVERSE_CANCEL is 1 and REVERSE is 2. A lookup therefore tells an
        // unlisted constant (0) apart from an explicit cancel (1).
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterReverse = new int[CharacterReverse.values().length];
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterReverse[CharacterReverse.REVERSE_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterReverse[CharacterReverse.REVERSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // Same two-state shape as the reverse table: BOLD_CANCEL gets 1 and BOLD gets 2.
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterBold = new int[CharacterBold.values().length];
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterBold[CharacterBold.BOLD_CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterBold[CharacterBold.BOLD.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        // The last table built. Under the JVM's class initialization locking, other threads that
        // touch this class wait until the block finishes, so they see all seven arrays assigned
        // and filled.
        $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterFont = new int[CharacterFont.values().length];
        try {
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterFont[CharacterFont.FONT_A.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // FONT_B takes 2, and any further CharacterFont constant reads 0 from this table.
            $SwitchMap$com$brilavik$sdk$thermalprinter$printerenum$CharacterFont[CharacterFont.FONT_B.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
    }
}
