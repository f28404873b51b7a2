/*
 * Callback pair reporting only whether a print succeeded or failed, with no arguments.
 */
package com.av.ol.kitchenapp.printers.receipt.aures.interfaces;

public interface AuresPrintResultListener {
  void printSuccess();

  void printFailed();
}
