/*
 * Callback that delivers the parsed printer status fields held in ItFiscalPrinterInfoResultDTO to
 * its caller.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.interfaces;

import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalPrinterInfoResultDTO;

public interface PrinterInfoPostRequestListener {
    void onFiscalReceiptResult(ItFiscalPrinterInfoResultDTO data);
}
