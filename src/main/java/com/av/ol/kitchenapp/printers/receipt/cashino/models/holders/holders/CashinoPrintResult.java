/*
 * Cashino-specific print result with no fields of its own; both constructors pass the success flag
 * and the optional partner system ids straight to PrintResult.
 */
package com.av.ol.kitchenapp.printers.receipt.cashino.models.holders.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;

import java.util.HashSet;

public class CashinoPrintResult extends PrintResult {
    public CashinoPrintResult(boolean bSuccess) {
        super(bSuccess);
    }

    public CashinoPrintResult(boolean bSuccess, HashSet<String> idsPartnerSystems) {
        super(bSuccess, idsPartnerSystems);
    }
}
