/*
 * Holds a single success flag fixed at construction and exposes it through isSuccess.
 */
package com.av.ol.kitchenapp.printers.receipt.aures.models.holders;

public class AuresResult {
  private boolean result;

  public AuresResult(boolean result) {
    this.result = result;
  }

  public boolean isSuccess() {
    return result;
  }
}
