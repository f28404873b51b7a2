/*
 * Immutable spinner entry for a printer series: it holds a list position, a printer code and two
 * names. toString returns the display name so that an adapter shows it.
 */
package com.av.ol.common.modules.printers.general.models.spinners;

import org.jetbrains.annotations.NotNull;

public class SpinnerPrinterSeries {

    private int position;
    private int printerCode;
    private String printerName, name;

    public SpinnerPrinterSeries(int position, int printerCode, String printerName, String name) {

        this.position = position;
        this.printerCode = printerCode;
        this.printerName = printerName;
        this.name = name;
    }

    public int getPosition() {

        return position;
    }

    public int getPrinterCode() {

        return printerCode;
    }

    public String getPrinterName() {

        return printerName;
    }

    public String getName() {

        return name;
    }

    @NotNull
    @Override
    public String toString() {

        // The returned value may be null if the entry was built with a null name, even though the
        // method is annotated @NotNull.
        return name;
    }
}
