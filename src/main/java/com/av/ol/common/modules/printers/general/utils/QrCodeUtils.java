/*
 * Renders text into a barcode bitmap with ZXing. The shorter overloads fill in a 256-pixel square
 * and the QR format, and all of them end in the four-argument method. That method picks a
 * character set hint, encodes the text to a bit matrix, and copies the matrix row by row into an
 * opaque black-and-white ARGB bitmap. Empty content or any failure while encoding yields null
 * instead of an exception.
 */
package com.av.ol.common.modules.printers.general.utils;

import android.graphics.Bitmap;

import com.av.ol.common.utils.CommonStringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static Bitmap generateQrCode(final String content) {
        return generateQrCode(content, 256, 256);
    }

    public static Bitmap generateQrCode(final String content, final int reqWidthAndHeight) {
        return generateQrCode(content, reqWidthAndHeight, reqWidthAndHeight);
    }

    public static Bitmap generateQrCode(final String content, final int reqWidth, final int reqHeight) {
        return generateQrCode(content, reqWidth, reqHeight, BarcodeFormat.QR_CODE);
    }

    public static Bitmap generateQrCode(final String content, final int reqWidth, final int reqHeight, final BarcodeFormat barcodeFormat) {
        try {
            if (!CommonStringUtils.isEmpty(content)) {
                final String encoding = guessAppropriateEncoding(content);
                Map<EncodeHintType, Object> hints = null;
                if (encoding != null) {
                    hints = new EnumMap<>(EncodeHintType.class);
                    hints.put(EncodeHintType.CHARACTER_SET, encoding);
                }
                final MultiFormatWriter writer = new MultiFormatWriter();
                // Null hints leave the writer's default character set in effect. The returned
                // matrix can be larger than the requested size, so its own dimensions are read
                // back and used for the bitmap.
                final BitMatrix result = writer.encode(content, barcodeFormat, reqWidth, reqHeight, hints);
                final int width = result.getWidth();
                final int height = result.getHeight();
                final int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    // Pixels are stored row-major: with width 256, the cell at x 3, y 2 lands at
                    // index 2 * 256 + 3 = 515, which matches the stride passed to setPixels.
                    final int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
                    }
                }
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns UTF-8 as soon as one character lies above 0xFF, because such a character cannot fit
     * in a single byte. Text made only of characters up to 0xFF returns null and gets no hint. For
     * example, "é" (0xE9) returns null, while "€" (0x20AC) returns UTF-8.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++)
            if (contents.charAt(i) > 0xFF)
                return "UTF-8";

        return null;
    }

}
