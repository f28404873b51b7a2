/*
 * Wraps one camera frame buffer and its metadata, converting them to a Bitmap on the first
 * getBitmap call and returning that cached Bitmap afterwards.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Info associated with a camera image buffer frame.
 */
public class CameraInputInfo implements InputInfo {

  private ByteBuffer frameByteBuffer;
  private FrameMetadata frameMetadata;

  private Bitmap bitmap;

  public CameraInputInfo(ByteBuffer frameByteBuffer, FrameMetadata frameMetadata) {
    this.frameByteBuffer = frameByteBuffer;
    this.frameMetadata = frameMetadata;
  }

  @Override
  public synchronized Bitmap getBitmap() {
    // synchronized keeps concurrent first calls from converting twice.
    if (bitmap != null) {
      return bitmap;
    }

    bitmap = CameraUtils.convertToBitmap(frameByteBuffer, frameMetadata.getWidth(), frameMetadata.getHeight(), frameMetadata.getRotation());
    return bitmap;
  }
}
