/*
 * Contract for processing frame bytes with metadata against an overlay, and stopping.
 */
package com.av.ol.kitchenapp.modules.barcodescanner.fast;

import java.nio.ByteBuffer;

public interface FrameProcessor {

  void process(
      ByteBuffer frameData, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay);

  void stop();
}
