/*
 * Turns text into a black-and-white ARGB bitmap with ZXing's MultiFormatWriter, adding a UTF-8
 * character-set hint only when the text needs it.
 */
package com.av.ol.kitchenapp.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeScannerUtils {

    /**
     * Returns null for null contents or a format the writer rejects with IllegalArgumentException.
     * WriterException still reaches the caller. maxlength and minlength are passed as the encode
     * width and height.
     */
    public static Bitmap generateBarcode(String contents, BarcodeFormat format, int maxlength, int minlength) throws WriterException {
        if (contents == null) {
            return null;
        }

        String encoding = guessAppropriateEncoding(contents);

        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, maxlength, minlength, hints);
        }
        catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set matrix cells become opaque black and unset cells opaque white; the rows are
                // laid out one after another in the array.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // Any character above 0xFF means UTF-8. Otherwise it returns null, no hints are passed,
        // and the writer uses its default character set.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
}
