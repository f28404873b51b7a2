package com.av.ol.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * Turns bitmaps into ESC/POS image commands for receipt printers. A pixel is printed (black) when
 * it is opaque and darker than mid grey.
 */
public class CommonImageUtils {

    /**
     * Bit image in 24-dot double density mode (ESC * 33), one band of 24 rows per line, with the
     * line spacing set to 24 dots while printing. Null when the bitmap is null or recycled.
     */
    public static byte[] convertBitmapToBytes(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x33, 24}, 0, 3);
        for (int top = 0; top < height; top += 24) {
            out.write(new byte[]{0x1B, 0x2A, 33, (byte) (width & 0xFF), (byte) ((width >> 8) & 0xFF)}, 0, 5);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    int slice = 0;
                    for (int b = 0; b < 8; b++) {
                        int y = top + k * 8 + b;
                        if (y < height && isBlack(bitmap.getPixel(x, y))) slice |= 0x80 >> b;
                    }
                    out.write(slice);
                }
            }
            out.write(0x0A);
        }
        out.write(new byte[]{0x1B, 0x32}, 0, 2);
        return out.toByteArray();
    }

    /**
     * Raster bit image (GS v 0), the whole bitmap in one command.
     */
    public static byte[] decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        byte[] header = {0x1D, 0x76, 0x30, 0x00, (byte) (bytesPerRow & 0xFF), (byte) ((bytesPerRow >> 8) & 0xFF),
                (byte) (height & 0xFF), (byte) ((height >> 8) & 0xFF)};
        System.arraycopy(header, 0, data, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (isBlack(bitmap.getPixel(x, y))) {
                    data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    private static boolean isBlack(int pixel) {
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return Color.alpha(pixel) > 127 && luminance < 128;
    }
}
