/*
 * Callback pair reporting whether a print succeeded or failed, passing the thread involved.
 */
package com.av.ol.kitchenapp.printers.receipt.aures.interfaces;

public interface AuresPrintListener {
  void printSuccess(Thread thread);

  void printFailed(Thread thread);
}
