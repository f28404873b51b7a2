/*
 * Two callbacks: setQrCodeText with the text, an index and a QR type, and disableQrCodeText with
 * no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CustomizeReceiptPrinterCustomQrCodeTextListener {
    void setQrCodeText(String enteredText, int indexId, int typeQrCode);

    void disableQrCodeText();
}
