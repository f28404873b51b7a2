/*
 * Callback that receives the parsed serial number result of a printer request, carried in
 * ItFiscalGetSerialNumberResultDTO.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.interfaces;

import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalGetSerialNumberResultDTO;

public interface CheckConnectionPostRequestListener {
    void onCheckConnectionResult(ItFiscalGetSerialNumberResultDTO result);
}
