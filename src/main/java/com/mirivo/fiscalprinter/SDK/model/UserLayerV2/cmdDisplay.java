/*
 * Display operations on a device reached through the V2 model connection, where clear sends
 * command 38 and passes its response to checkErrorCode.
 */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

import com.mirivo.fiscalprinter.SDK.FiscalException;
import com.mirivo.fiscalprinter.SDK.FiscalResponse;
import com.mirivo.fiscalprinter.SDK.model.MirivoFiscalDevice;

import java.io.IOException;

public class cmdDisplay extends MirivoFiscalDevice {

    public void setUpperLineText(String InputTextLine) throws FiscalException {
        FiscalResponse fiscalResponse = new FiscalResponse(0);
        checkErrorCode(fiscalResponse);
    }

    public void setLowerLineText(String InputTextLine) throws FiscalException {
        FiscalResponse fiscalResponse = new FiscalResponse(0);
        checkErrorCode(fiscalResponse);
    }

    public void clear() throws IOException, FiscalException, FiscalException {
        FiscalResponse fr = new FiscalResponse(0);
        // Unlike the journal calls, no isConnectedDeviceV2 check guards this call.
        fr = getConnectedModelV2().command38Variant0Version0();
        checkErrorCode(fr);
    }

    public int GetBkLightAutoOff() {
        return 0;
    }

    public void SetBkLightAutoOff(String InputTextLine) {
    }
}
