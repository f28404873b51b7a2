/*
 * Callback that delivers a receipt registration result, from which a transaction id can be built.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.interfaces;

import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResultDTO;

public interface RegisterFiscalReceiptPostRequestListener {
    void onFiscalReceiptResult(ItFiscalFiscalReceiptResultDTO data);
}
