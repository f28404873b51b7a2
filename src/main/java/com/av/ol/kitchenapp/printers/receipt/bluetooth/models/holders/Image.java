/*
 * Turns a bitmap into packed monochrome data for column-based printing. getPixelsSlow copies the
 * pixels into a row-major grid. recollectSlice then reads that grid one column at a time and packs
 * 24 rows into three bytes, using shouldPrintColor to decide which dots are set. Neither method
 * keeps state between calls.
 */
package com.av.ol.kitchenapp.printers.receipt.bluetooth.models.holders;

import android.graphics.Bitmap;

public class Image {

    // Only fully opaque pixels darker than the threshold are printed
    private boolean shouldPrintColor(int colorCode) {
        final int threshold = 127;
        int alpha = (colorCode >> 24) & 0xFF;
        if (alpha != 255) {
            return false;
        }
        int red = (colorCode >> 16) & 0xFF;
        int green = (colorCode >> 8) & 0xFF;
        int blue = (colorCode) & 0xFF;
        // Luma weights for red, green and blue. For example, opaque pure red (255,0,0) gives 76,
        // which is below 127, so that dot is printed.
        int brightness = (int) (0.299 * red + 0.587 * green + 0.114 * blue);
        return brightness < threshold;
    }

    /**
     * Fills the grid as [row][column], one getPixel call per pixel; the cost grows with width
     * times height.
     */
    public int[][] getPixelsSlow(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] result = new int[height][width];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[row][col] = bitmap.getPixel(col, row);
            }
        }
        return result;
    }

    // Packs 24 vertical pixels of column x, starting at row y, into three bytes
    public byte[] recollectSlice(int y, int x, int[][] img) {
        byte[] slices = new byte[]{0, 0, 0};
        // With y=0, rows 0-7 fill byte 0, rows 8-15 fill byte 1 and rows 16-23 fill byte 2.
        for (int yy = y, i = 0; yy < y + 24 && i < 3; yy += 8, i++) {
            byte slice = 0;
            for (int b = 0; b < 8; b++) {
                int yyy = yy + b;
                // Rows past the bottom of the image are left as 0 bits, so the last slice of an
                // image whose height is not a multiple of 24 is blank at the bottom.
                if (yyy >= img.length) {
                    continue;
                }
                int col = img[yyy][x];
                boolean v = shouldPrintColor(col);
                // Bit 7 is the topmost row of the group and bit 0 the lowest.
                slice |= (byte) ((v ? 1 : 0) << (7 - b));
            }
            slices[i] = slice;
        }
        return slices;
    }
}
