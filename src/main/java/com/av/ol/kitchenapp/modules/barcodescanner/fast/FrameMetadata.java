package com.av.ol.kitchenapp.modules.barcodescanner.fast;

/**
 * Size of one camera frame as the camera delivers it, and the clockwise rotation in degrees that
 * turns it upright on the display.
 */
public class FrameMetadata {

    private final int width;
    private final int height;
    private final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
