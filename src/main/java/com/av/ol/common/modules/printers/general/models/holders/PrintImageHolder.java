/*
 * Immutable bundle of an image file with its print width, height and X/Y offset; all five values
 * are final and set once in the constructor.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import java.io.File;

public class PrintImageHolder {

    private final File filePath;

    private final int imageWidth;
    private final int imageHeight;
    private final int imageOffsetX;
    private final int imageOffsetY;

    public PrintImageHolder(File filePath, int imageWidth, int imageHeight, int imageOffsetX, int imageOffsetY) {
        this.filePath = filePath;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageOffsetX = imageOffsetX;
        this.imageOffsetY = imageOffsetY;
    }

    public File getFilePath() {
        return filePath;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageOffsetX() {
        return imageOffsetX;
    }

    public int getImageOffsetY() {
        return imageOffsetY;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public boolean hasValidData() {
        // Checks the file on disk at call time, so the result can change if the file is later
        // removed; a null path returns false without touching the disk.
        return filePath != null && filePath.exists();
    }
}
