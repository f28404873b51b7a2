/*
 * Callback, setData, passing three ints: a QR code type, a position and a meta QR code type.
 */
package com.av.ol.kitchenapp.interfaces;

public interface CustomizeLabelPrinterPrepAndPackCustomQrCodeListener {
    void setData(int qrCodeType, int position, int metaQrCodeType);
}
