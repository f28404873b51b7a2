package com.av.ol.kitchenapp.printers.receipt.star.models.holders;

import com.starmicronics.starioextension.StarIoExt.Emulation;

/**
 * What each Star printer series speaks and can print. The model id is the Star series code kept in
 * PrinterData, i.e. the position in CommonAnnotationUtils.getStarPrinterSeriesAsArrayList.
 */
public class ModelCapability {

    private static final String[] TITLES = {"mPOP", "FVP10", "TSP100", "TSP650II", "TSP700II", "TSP800II", "SP700",
            "SM-S210i", "SM-S220i", "SM-S230i", "SM-T300i/T300", "SM-T400i", "SM-L200", "BSC10", "SM-S210i StarPRNT",
            "SM-S220i StarPRNT", "SM-S230i StarPRNT", "SM-T300i StarPRNT", "SM-T400i StarPRNT", "SM-L300", "mC-Print2", "mC-Print3"};

    private static final Emulation[] EMULATIONS = {Emulation.StarPRNT, Emulation.StarLine, Emulation.StarGraphic,
            Emulation.StarLine, Emulation.StarLine, Emulation.StarLine, Emulation.StarDotImpact, Emulation.EscPosMobile,
            Emulation.EscPosMobile, Emulation.EscPosMobile, Emulation.EscPosMobile, Emulation.EscPosMobile, Emulation.StarPRNT,
            Emulation.EscPos, Emulation.StarPRNT, Emulation.StarPRNT, Emulation.StarPRNT, Emulation.StarPRNT, Emulation.StarPRNT,
            Emulation.StarPRNTL, Emulation.StarPRNT, Emulation.StarPRNT};

    /**
     * Null for an unknown id, e.g. -1 when no series was chosen.
     */
    public static String getModelTitle(int modelId) {
        return isKnown(modelId) ? TITLES[modelId] : null;
    }

    /**
     * An unknown id is treated as the default series, TSP100 (2).
     */
    public static Emulation getEmulation(int modelId) {
        return EMULATIONS[isKnown(modelId) ? modelId : 2];
    }

    /**
     * Port settings for StarIOPort.getPort: "mini" for mobile printers in ESC/POS mode, "Portable"
     * for mobile StarPRNT printers, "escpos" for desktop ESC/POS, otherwise empty.
     */
    public static String getPortSettings(int modelId) {
        Emulation emulation = getEmulation(modelId);
        if (emulation == Emulation.EscPosMobile) {
            return "mini";
        } else if (modelId == 12 || (modelId >= 14 && modelId <= 19)) {
            return "Portable";
        }
        return emulation == Emulation.EscPos ? "escpos" : "";
    }

    /**
     * Every series but the raster-only TSP100 prints text.
     */
    public static boolean canPrintTextReceiptSample(int modelId) {
        return getEmulation(modelId) != Emulation.StarGraphic;
    }

    /**
     * Every series but the dot-impact SP700 prints raster images.
     */
    public static boolean canPrintRasterReceiptSample(int modelId) {
        return getEmulation(modelId) != Emulation.StarDotImpact;
    }

    private static boolean isKnown(int modelId) {
        return modelId >= 0 && modelId < TITLES.length;
    }
}
