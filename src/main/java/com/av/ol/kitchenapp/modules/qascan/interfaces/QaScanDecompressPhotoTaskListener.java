/*
 * Reports that photo decompression has ended, passing a compressed flag.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

public interface QaScanDecompressPhotoTaskListener {

    void onDecompressed(boolean compressed);

}
