/*
 * Callback that hands a request's base ItFiscalResultDTO outcome back to its caller.
 */
package com.av.ol.kitchenapp.integrations.itfiscal.interfaces;

import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;

public interface PostRequestListener {
    void onResult(ItFiscalResultDTO result);
}
