/*
 * Printer-specific subtype of PrintResult that adds no state; both constructors pass straight
 * through to the parent, the second also passing the partner system ids.
 */
package com.av.ol.kitchenapp.printers.receipt.aures.models.holders;

import com.av.ol.common.modules.printers.general.models.holders.PrintResult;

import java.util.HashSet;

public class AuresPrintResult extends PrintResult {
  public AuresPrintResult(boolean success) {
    super(success);
  }

  public AuresPrintResult(boolean success, HashSet<String> partnerSystemIds) {
    super(success, partnerSystemIds);
  }
}
