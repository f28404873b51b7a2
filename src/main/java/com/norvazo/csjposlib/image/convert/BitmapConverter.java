/*
 * Converts an Android bitmap, an image file path or encoded image bytes into printer raster data.
 * Each constructor scales the image to a target width, keeping the aspect ratio, and copies the
 * pixels into a bottom-up 24-bit BGR buffer whose rows are padded to 4 bytes. That buffer is then
 * reduced to 1 bit per dot, by ordered dither or a fixed cutoff, or to 8-bit gray, and the result
 * is stored in data with its row size in rowBytes. The getters then rearrange the mono data into
 * other layouts: getStrips into 24-dot column bands, getRotated into one column-major block, and
 * getBitPacked into vertical 8-dot bytes. getRotated and getBitPacked cache their result once it
 * is built.
 */
package com.norvazo.csjposlib.image.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.norvazo.csjposlib.image.exception.PosPrinterException;

import java.util.ArrayList;
import java.util.List;

public final class BitmapConverter {
    /**
     * Bytes in one row of data after conversion: the padded mono stride (48 for a 384-dot width),
     * the pixel width for gray output, or 0 when the pixel depth was rejected.
     */
    private int rowBytes;
    /**
     * Converted pixels, top row first: either 1 bit per dot, with bit 7 as the leftmost dot and a
     * set bit meaning dark, or 1 byte per dot in grayscale mode.
     */
    private byte[] data = null;
    /**
     * Holds the scaled width and height and the 24-bit depth set by the loaders; every conversion
     * and layout routine takes its sizes from here.
     */
    private BitmapHeader header = new BitmapHeader();
    /**
     * Cache for getBitPacked, filled on its first successful call.
     */
    private byte[] bitPacked = null;
    /**
     * Cache for getRotated; it stays null when the image exceeds that method's size limits, so
     * each such call recomputes and returns null.
     */
    private byte[] rotated = null;
    /**
     * When true, mono conversion uses a fixed luminance cutoff instead of ordered dithering; it
     * has no effect in grayscale mode.
     */
    private boolean threshold = false;
    /**
     * When true, the loaders produce 8-bit gray instead of 1-bit mono.
     */
    private boolean grayscale = false;
    private int imageWidth;
    private int imageHeight;

    /**
     * Loading must come first because the loader fills the header; imageWidth and imageHeight are
     * then copied from its scaled size, and loading errors propagate as PosPrinterException.
     */
    public BitmapConverter(Bitmap bitmap, int targetWidth, boolean threshold, boolean grayscale) throws PosPrinterException {
        this.threshold = threshold;
        this.grayscale = grayscale;
        this.loadBitmap(bitmap, targetWidth);
        this.imageWidth = this.header.width;
        this.imageHeight = this.header.height;
    }

    /**
     * Same as the Bitmap constructor, but the image is decoded from a file path.
     */
    public BitmapConverter(String path, int targetWidth, boolean threshold, boolean grayscale) throws PosPrinterException {
        this.threshold = threshold;
        this.grayscale = grayscale;
        this.loadFile(path, targetWidth);
        this.imageWidth = this.header.width;
        this.imageHeight = this.header.height;
    }

    /**
     * Same as the Bitmap constructor, but the image is decoded from encoded bytes held in memory.
     */
    public BitmapConverter(byte[] encoded, int targetWidth, boolean threshold, boolean grayscale) throws PosPrinterException {
        this.threshold = threshold;
        this.grayscale = grayscale;
        this.loadBytes(encoded, targetWidth);
        this.imageWidth = this.header.width;
        this.imageHeight = this.header.height;
    }

    /**
     * Scales the caller's bitmap, copies it into the padded BGR buffer, then converts it into
     * data. The caller's bitmap is never recycled here; only a distinct scaled copy is released.
     */
    private void loadBitmap(Bitmap bitmap, int targetWidth) throws PosPrinterException {
        Bitmap scaled = null;
        int stride;
        byte[] pixels;
        try {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Integer division keeps the aspect ratio: a 600x400 image at target 384 gives
                // 400*384/600 = 256 rows, while a 1000x1 image gives 0 and is clamped to 1. A
                // target of 0 or less keeps the source size.
                if (targetWidth > 0) {
                    height = height * targetWidth / width;
                    width = targetWidth;
                    if (height == 0) {
                        height = 1;
                    }
                }
                int sourceWidth = bitmap.getWidth();
                int sourceHeight = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);
                try {
                    scaled = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                } catch (OutOfMemoryError e) {
                    // One retry after asking for a garbage collection; a second OutOfMemoryError
                    // reaches the outer handler and becomes error 206.
                    System.gc();
                    scaled = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                }
                if (scaled == null) {
                    throw new PosPrinterException(207, "createBitmap errort.", (byte) 0);
                }
                int scaledWidth = scaled.getWidth();
                int scaledHeight = scaled.getHeight();
                this.header.width = scaledWidth;
                this.header.height = scaledHeight;
                this.header.bitsPerPixel = 24;
                // Each row holds 3 bytes per pixel, rounded up to a multiple of 4: a width of 5
                // needs 15 bytes and gets a 16-byte stride, leaving 1 padding byte that the mono
                // routines skip.
                stride = (scaledWidth * 24 + 31) / 32 << 2;
                pixels = new byte[stride * scaledHeight];
                int[] argb = new int[scaledWidth * scaledHeight];
                scaled.getPixels(argb, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                // Build a bottom-up 24-bit BGR buffer, as in a BMP file
                for (int y = 0; y < scaledHeight; y++) {
                    for (int x = 0; x < scaledWidth; x++) {
                        int color = argb[y * scaledWidth + x];
                        // Fully transparent pixels become white
                        if ((~0xffffff & color) == 0) {
                            color = 0xffffff;
                        }
                        // Row y is written to buffer row height-1-y, with its bytes stored in
                        // blue, green, red order.
                        int offset = x * 3 + (scaledHeight - y - 1) * stride;
                        pixels[offset + 2] = (byte) (color >> 16);
                        pixels[offset + 1] = (byte) (color >> 8);
                        pixels[offset] = (byte) color;
                    }
                }
            } catch (PosPrinterException e) {
                // This exception already carries its own code, so it passes through unchanged
                // instead of becoming 106.
                throw e;
            } catch (OutOfMemoryError e) {
                throw new PosPrinterException(206, "Bitmap size is too big.", (byte) 0);
            } catch (Exception e) {
                throw new PosPrinterException(106);
            }
        } catch (Throwable e) {
            // createBitmap can hand back the source bitmap itself, so the equality check keeps the
            // caller's bitmap from being recycled.
            if (scaled != null && !scaled.equals(bitmap)) {
                scaled.recycle();
            }
            throw e;
        }

        // The pixels are already copied into the byte buffer, so the scaled bitmap is no longer
        // needed.
        if (!scaled.equals(bitmap)) {
            scaled.recycle();
        }

        try {
            // Mono is the default unless grayscale was requested; any failure during conversion is
            // reported as 106.
            if (!this.grayscale) {
                this.data = this.ditherToMono(pixels, stride);
                return;
            }
            this.data = this.toGray(pixels, stride);
        } catch (OutOfMemoryError e) {
            throw new PosPrinterException(106);
        } catch (Exception e) {
            throw new PosPrinterException(106);
        }
    }

    /**
     * Decodes an image file in two passes, first reading only its size and then the full image,
     * and follows the same scale-and-convert path as loadBitmap. Both intermediate bitmaps are
     * recycled, whether loading succeeds or fails.
     */
    private void loadFile(String path, int targetWidth) throws PosPrinterException {
        Bitmap decoded = null;
        Bitmap scaled = null;
        int stride;
        byte[] pixels;
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode allocates no pixels; a negative outWidth or outHeight marks
                // a file that could not be read as an image.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int width = options.outWidth;
                int height = options.outHeight;
                if (width < 0 || height < 0) {
                    throw new PosPrinterException(207, "unsupported format.", (byte) 0);
                }
                if (targetWidth > 0) {
                    height = height * targetWidth / width;
                    width = targetWidth;
                    if (height == 0) {
                        height = 1;
                    }
                }
                options.inJustDecodeBounds = false;
                // A sample size of 1 decodes every source pixel; the matrix does the resizing
                // afterwards.
                options.inSampleSize = 1;
                decoded = BitmapFactory.decodeFile(path, options);
                if (decoded == null) {
                    throw new PosPrinterException(207, "unsupported format.", (byte) 0);
                }
                int decodedWidth = decoded.getWidth();
                int decodedHeight = decoded.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float) width / decodedWidth, (float) height / decodedHeight);
                try {
                    scaled = Bitmap.createBitmap(decoded, 0, 0, decodedWidth, decodedHeight, matrix, true);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    scaled = Bitmap.createBitmap(decoded, 0, 0, decodedWidth, decodedHeight, matrix, true);
                }
                if (scaled == null) {
                    throw new PosPrinterException(207, "createBitmap errort.", (byte) 0);
                }
                int scaledWidth = scaled.getWidth();
                int scaledHeight = scaled.getHeight();
                this.header.width = scaledWidth;
                this.header.height = scaledHeight;
                this.header.bitsPerPixel = 24;
                stride = (scaledWidth * 24 + 31) / 32 << 2;
                pixels = new byte[stride * scaledHeight];
                int[] argb = new int[scaledWidth * scaledHeight];
                scaled.getPixels(argb, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                // Build a bottom-up 24-bit BGR buffer, as in a BMP file
                for (int y = 0; y < scaledHeight; y++) {
                    for (int x = 0; x < scaledWidth; x++) {
                        int color = argb[y * scaledWidth + x];
                        // Fully transparent pixels become white
                        if ((~0xffffff & color) == 0) {
                            color = 0xffffff;
                        }
                        int offset = x * 3 + (scaledHeight - y - 1) * stride;
                        pixels[offset + 2] = (byte) (color >> 16);
                        pixels[offset + 1] = (byte) (color >> 8);
                        pixels[offset] = (byte) color;
                    }
                }
            } catch (PosPrinterException e) {
                throw e;
            } catch (OutOfMemoryError e) {
                throw new PosPrinterException(206, "Bitmap size is too big.", (byte) 0);
            } catch (Exception e) {
                throw new PosPrinterException(106);
            }
        } catch (Throwable e) {
            if (decoded != null) {
                decoded.recycle();
            }
            if (scaled != null) {
                scaled.recycle();
            }
            throw e;
        }

        decoded.recycle();
        scaled.recycle();

        try {
            if (!this.grayscale) {
                this.data = this.ditherToMono(pixels, stride);
                return;
            }
            this.data = this.toGray(pixels, stride);
        } catch (OutOfMemoryError e) {
            throw new PosPrinterException(106);
        } catch (Exception e) {
            throw new PosPrinterException(106);
        }
    }

    /**
     * Same as loadFile, but decodes an encoded image held in memory; an array that cannot be
     * decoded ends in the 207 unsupported-format error.
     */
    private void loadBytes(byte[] encoded, int targetWidth) throws PosPrinterException {
        Bitmap decoded = null;
        Bitmap scaled = null;
        int stride;
        byte[] pixels;
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // A null array fails when its length is read, and the generic handler reports it
                // as 106.
                BitmapFactory.decodeByteArray(encoded, 0, encoded.length, options);
                int width = options.outWidth;
                int height = options.outHeight;
                if (width < 0 || height < 0) {
                    throw new PosPrinterException(207, "unsupported format.", (byte) 0);
                }
                if (targetWidth > 0) {
                    height = height * targetWidth / width;
                    width = targetWidth;
                    if (height == 0) {
                        height = 1;
                    }
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                decoded = BitmapFactory.decodeByteArray(encoded, 0, encoded.length, options);
                if (decoded == null) {
                    throw new PosPrinterException(207, "unsupported format.", (byte) 0);
                }
                int decodedWidth = decoded.getWidth();
                int decodedHeight = decoded.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale((float) width / decodedWidth, (float) height / decodedHeight);
                try {
                    scaled = Bitmap.createBitmap(decoded, 0, 0, decodedWidth, decodedHeight, matrix, true);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    scaled = Bitmap.createBitmap(decoded, 0, 0, decodedWidth, decodedHeight, matrix, true);
                }
                if (scaled == null) {
                    throw new PosPrinterException(207, "createBitmap errort.", (byte) 0);
                }
                int scaledWidth = scaled.getWidth();
                int scaledHeight = scaled.getHeight();
                this.header.width = scaledWidth;
                this.header.height = scaledHeight;
                this.header.bitsPerPixel = 24;
                stride = (scaledWidth * 24 + 31) / 32 << 2;
                pixels = new byte[stride * scaledHeight];
                int[] argb = new int[scaledWidth * scaledHeight];
                scaled.getPixels(argb, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                // Build a bottom-up 24-bit BGR buffer, as in a BMP file
                for (int y = 0; y < scaledHeight; y++) {
                    for (int x = 0; x < scaledWidth; x++) {
                        int color = argb[y * scaledWidth + x];
                        // Fully transparent pixels become white
                        if ((~0xffffff & color) == 0) {
                            color = 0xffffff;
                        }
                        int offset = x * 3 + (scaledHeight - y - 1) * stride;
                        pixels[offset + 2] = (byte) (color >> 16);
                        pixels[offset + 1] = (byte) (color >> 8);
                        pixels[offset] = (byte) color;
                    }
                }
            } catch (PosPrinterException e) {
                throw e;
            } catch (OutOfMemoryError e) {
                throw new PosPrinterException(206, "Bitmap size is too big.", (byte) 0);
            } catch (Exception e) {
                throw new PosPrinterException(106);
            }
        } catch (Throwable e) {
            if (decoded != null) {
                decoded.recycle();
            }
            if (scaled != null) {
                scaled.recycle();
            }
            throw e;
        }

        decoded.recycle();
        scaled.recycle();

        try {
            if (!this.grayscale) {
                this.data = this.ditherToMono(pixels, stride);
                return;
            }
            this.data = this.toGray(pixels, stride);
        } catch (OutOfMemoryError e) {
            throw new PosPrinterException(106);
        } catch (Exception e) {
            throw new PosPrinterException(106);
        }
    }

    /**
     * Turns the bottom-up pixel buffer into 1-bit rows, top row first, each padded to a multiple
     * of 4 bytes, and sets rowBytes to that stride. A set bit marks a dark dot.
     */
    private byte[] ditherToMono(byte[] source, int stride) {
        if (this.threshold) {
            return this.thresholdToMono(source, stride);
        }
        int width = this.header.width;
        short bitsPerPixel = this.header.bitsPerPixel;
        int lineBytes = width * bitsPerPixel / 8;
        // One bit per dot, rounded up to 4 bytes: a width of 384 gives 48 bytes and a width of 5
        // gives 4.
        int outStride = (width + 31) / 32 << 2;
        // Trailing bytes in each source row; they are reached once the pixel bytes consumed plus
        // this count meet the stride.
        int padding = stride - lineBytes;
        if (bitsPerPixel != 8 && bitsPerPixel != 16 && bitsPerPixel != 24 && bitsPerPixel != 32) {
            this.rowBytes = 0;
            return new byte[0];
        }
        int bytesPerPixel = bitsPerPixel / 8;
        this.rowBytes = outStride;
        byte[] out = new byte[this.header.height * outStride];
        // 4x4 ordered dither matrix
        int[] bayer = new int[]{10, 4, 6, 8, 12, 0, 2, 14, 7, 9, 11, 5, 3, 15, 13, 1};
        double luminance = 0.0;

        try {
            // Source row row-1 is written to output row height-row, which undoes the bottom-up
            // order.
            for (int row = 1; row <= this.header.height; row++) {
                int outRowStart = (this.header.height - row) * outStride;
                int src = (row - 1) * stride;
                long consumed = 0L;
                int column = 0;
                for (int x = 0; x < this.header.width; x += 8) {
                    int outIndex = column + outRowStart;
                    out[outIndex] = 0;
                    // The loop stops at the end of the source row, so the bits after the last
                    // pixel of a byte stay 0 (white).
                    for (int bit = 7; bit >= 0 && src < row * stride; bit--) {
                        byte value = new Integer(0).byteValue();
                        // With width 5, consumed reaches 15 after five pixels and 15+1 >= 16, so
                        // the sixth bit becomes white padding and the jump to the row end stops
                        // the loop.
                        if (padding != 0 && consumed + padding >= stride) {
                            value = new Integer(255).byteValue();
                            luminance = 255.0;
                            src += padding;
                        } else {
                            short bits = this.header.bitsPerPixel;
                            if (bits == 8) {
                                int index = new Integer(source[src]).byteValue() & 0xff;
                                if (index >= 0) {
                                    // palette images are rejected; the partial result is returned
                                    throw new PosPrinterException(207,
                                            "The specifed file is either not a bitmap file, or it is an unsupported format.",
                                            (byte) 0);
                                }
                            } else if (bits == 16) {
                                // For 16-bit and 32-bit pixels the bytes are ORed together and the
                                // result is compared against 232 further down. The loaders in this
                                // class always set 24 bits, so they never reach this path or the
                                // 8-bit one.
                                value = new Integer(source[src] | source[src + 1]).byteValue();
                                src += 2;
                            } else if (bits == 24) {
                                // The weights are applied in a 2.2 gamma space and the sum is
                                // raised to 1/2.2; they add up to 1, so pure white stays 255 and
                                // pure black stays 0.
                                int red = source[src + 2] & 0xff;
                                int green = source[src + 1] & 0xff;
                                int blue = source[src] & 0xff;
                                // gamma-corrected luminance
                                luminance = Math.pow(Math.pow(red, 2.2) * 0.222015 + Math.pow(green, 2.2) * 0.706655
                                        + Math.pow(blue, 2.2) * 0.07133, 0.45454545454545453);
                                src += 3;
                            } else if (bits == 32) {
                                value = new Integer(source[src] | source[src + 1] | source[src + 2] | source[src + 3])
                                        .byteValue();
                                src += 4;
                            }
                        }

                        int dot;
                        if (this.header.bitsPerPixel != 24) {
                            dot = (value & 0xff) < 232 ? 1 : 0;
                        } else {
                            // The threshold is 16 times the matrix entry at (output row mod 4,
                            // column mod 4), plus 8, so it spans 8 to 248; x - (bit - 7) is the
                            // pixel column. At a luminance of 128 only entries 8 to 15 exceed it,
                            // so a mid-gray area prints half its dots, and padding at 255 never
                            // prints.
                            dot = (bayer[((this.header.height - row) % 4 << 2) + (x - (bit - 7)) % 4] << 4) + 8 > luminance
                                    ? 1 : 0;
                        }
                        // ORs the dot into its bit, so bit 7 holds the leftmost of the byte's 8
                        // dots.
                        int merged = new Integer(dot << bit).byteValue() | out[outIndex];
                        out[outIndex] = new Integer(merged).byteValue();
                        // This count also grows for the padding bit, which has no effect because
                        // the row ends right after it.
                        consumed += (long) bytesPerPixel;
                    }
                    column++;
                }
            }
        } catch (Exception e) {
        }

        return out;
    }

    /**
     * Uses the same row layout and padding handling as the dithered path, but a dot is dark when
     * its weighted luminance falls below one fixed cutoff. Only 24-bit input is accepted; any
     * other depth leaves rowBytes at 0 and returns an empty array.
     */
    private byte[] thresholdToMono(byte[] source, int stride) {
        int width = this.header.width;
        short bitsPerPixel = this.header.bitsPerPixel;
        int lineBytes = width * bitsPerPixel / 8;
        int outStride = (width + 31) / 32 << 2;
        int padding = stride - lineBytes;
        if (bitsPerPixel != 24) {
            this.rowBytes = 0;
            return new byte[0];
        }
        int bytesPerPixel = bitsPerPixel / 8;
        this.rowBytes = outStride;
        byte[] out = new byte[this.header.height * outStride];

        try {
            int luminance = 0;
            for (int row = 1; row <= this.header.height; row++) {
                int outRowStart = (this.header.height - row) * outStride;
                int src = (row - 1) * stride;
                long consumed = 0L;
                int column = 0;
                for (int x = 0; x < this.header.width; x += 8) {
                    int outIndex = column + outRowStart;
                    out[outIndex] = 0;
                    for (int bit = 7; bit >= 0 && src < row * stride; bit--) {
                        if (padding != 0 && padding + consumed >= stride) {
                            // Padding is set exactly at the cutoff, which the strict comparison
                            // below treats as white.
                            luminance = 128000;
                            src += padding;
                        } else {
                            // The integer weights are scaled by 1000, so 128000 means a level of
                            // 128. White scores 255*1002 = 255510 and prints no dot, while pure
                            // red scores 255*299 = 76245 and prints.
                            luminance = (source[src + 2] & 0xff) * 299 + (source[src + 1] & 0xff) * 589
                                    + (source[src] & 0xff) * 114;
                            src += 3;
                        }
                        int dot = luminance < 128000 ? 1 : 0;
                        byte bitValue = new Integer(dot << bit).byteValue();
                        out[outIndex] = new Integer(bitValue | out[outIndex]).byteValue();
                        consumed += (long) bytesPerPixel;
                    }
                    column++;
                }
            }
        } catch (Exception e) {
        }

        return out;
    }

    /**
     * Produces one gray byte per pixel, top row first, with no row padding, and sets rowBytes to
     * the pixel width. For depths other than 24 or 32 it returns null and leaves rowBytes at 0.
     */
    private byte[] toGray(byte[] source, int stride) {
        int width = this.header.width;
        int height = this.header.height;
        short bitsPerPixel = this.header.bitsPerPixel;
        int bytesPerPixel = bitsPerPixel / 8;
        if (bitsPerPixel != 24 && bitsPerPixel != 32) {
            this.rowBytes = 0;
            return null;
        }
        byte[] out = new byte[width * height];
        float redWeight = 0.298912F;
        float greenWeight = 0.586611F;
        float blueWeight = 0.114478F;

        for (int row = 1; row <= height; row++) {
            int outRowStart = (height - row) * width;
            // The source row start uses the padded stride, while the output row uses the bare
            // width.
            int src = (row - 1) * stride;
            for (int x = 0; x < width; x++) {
                // The weights sum to just over 1, so white gives 255.0003, which truncates to 255;
                // the byte cast keeps the low 8 bits.
                out[x + outRowStart] = (byte) (int) ((source[src + 2] & 0xff) * redWeight
                        + (source[src + 1] & 0xff) * greenWeight + (source[src] & 0xff) * blueWeight);
                src += bytesPerPixel;
            }
        }

        this.rowBytes = width;
        return out;
    }

    // Splits the mono image into 24-dot high bands in column format (3 bytes per column)
    private List splitIntoStrips() throws PosPrinterException {
        // Each call builds a new list. For a height of 50 the band tops are 0, 24 and 48, giving
        // three strips, the last of which holds two real rows.
        int width = this.header.width;
        int height = this.header.height;
        int stride = (width + 31) / 32 << 2;
        List strips = new ArrayList<>();
        // Without converted data there is nothing to split, so the call fails with 106.
        if (this.data == null) {
            throw new PosPrinterException(106);
        }
        try {
            // Strip size is the width rounded up to 8 columns, times 3 bytes, with the width
            // capped at 2040: width 384 gives 1152 bytes and width 5 gives 24. Columns beyond the
            // cap are dropped by the position check below.
            int stripBytes = ((width <= 2040 ? width : 2040) + 7) / 8 * 3 << 3;
            int mask = 128;
            for (int top = 0; top < height; top += 24) {
                byte[] strip = new byte[stripBytes];
                for (int x = 0; x < width; x++) {
                    // mask selects column x's bit inside byte x/8: it resets to 128 at each new
                    // byte and halves after each column.
                    if (x % 8 == 0) {
                        mask = 128;
                    }
                    int y = top;
                    for (int part = 0; part < 3; part++) {
                        int value = 0;
                        for (int bit = 7; bit >= 0; bit--) {
                            int index = stride * y + x / 8;
                            // Rows below the image read as 0, which fills the last band with
                            // white.
                            if (y < height && index < this.data.length) {
                                // The first of each group of 8 rows goes into bit 7, so each
                                // column's 3 bytes run top to bottom.
                                value += ((this.data[index] & 0xff & mask) == 0 ? 0 : 1) << bit;
                            }
                            y++;
                        }
                        int position = x * 3 + part;
                        if (position < stripBytes) {
                            strip[position] = (byte) value;
                        }
                    }
                    mask /= 2;
                }
                strips.add(strip);
            }
            return strips;
        } catch (Exception e) {
            throw new PosPrinterException(106);
        }
    }

    /**
     * Scaled height in dot rows; the same value as getImageHeight.
     */
    public final int getHeight() {
        return this.header.height;
    }

    /**
     * Bytes per row of data, not dots: 48 for a 384-dot mono image, 384 for the same image in
     * gray, and 0 if conversion rejected the depth.
     */
    public final int getWidth() {
        return this.rowBytes;
    }

    /**
     * Returns the stored array itself, so changes made by the caller appear in later getStrips
     * calls and in the first call of each cached layout.
     */
    public final byte[] getData() {
        return this.data;
    }

    /**
     * Transposes data into vertical bytes. For each dot column, left to right, it emits
     * ceil(height/8) bytes running down the image, each holding 8 rows with the top row in bit 7,
     * at index column*8*rowBlocks + bit*rowBlocks + block. The result is cached after the first
     * success; any failure, including null data, is printed and reported as 106.
     */
    public final byte[] getBitPacked() throws PosPrinterException {
        if (this.bitPacked == null) {
            try {
                int width = this.header.width;
                int columns = (width + 7) / 8;
                int rowBlocks = (this.header.height + 7) / 8;
                int stride = (width + 31) / 32 << 2;
                // For a 384x100 image: 48 byte columns and 13 row blocks give 48*13*8 = 4992
                // bytes.
                byte[] out = new byte[columns * rowBlocks << 3];
                int position = 0;
                for (int column = 0; column < columns; column++) {
                    for (int bit = 0; bit < 8; bit++) {
                        for (int block = 0; block < rowBlocks; block++) {
                            String bits = new String("");
                            for (int line = 0; line < 8; line++) {
                                int index = (block << 3) * stride + line * stride + column;
                                // Rows past the end of data are skipped, and the zeros appended
                                // below then make them white low bits.
                                if (this.data.length > index) {
                                    int value = this.data[index] & 0xff;
                                    String binary = Integer.toBinaryString(value);
                                    String.format("%08d", Integer.valueOf(binary));
                                    // The mask selects the dot at position bit inside the byte,
                                    // from 128 for bit 0 down to 1 for bit 7.
                                    int mask = bit == 0 ? 128 : 0;
                                    if (bit == 1) {
                                        mask = 64;
                                    }
                                    if (bit == 2) {
                                        mask = 32;
                                    }
                                    if (bit == 3) {
                                        mask = 16;
                                    }
                                    if (bit == 4) {
                                        mask = 8;
                                    }
                                    if (bit == 5) {
                                        mask = 4;
                                    }
                                    if (bit == 6) {
                                        mask = 2;
                                    }
                                    if (bit == 7) {
                                        mask = 1;
                                    }
                                    StringBuilder builder;
                                    if ((value & mask) == mask) {
                                        builder = new StringBuilder(String.valueOf(bits));
                                        builder.append("1");
                                    } else {
                                        builder = new StringBuilder(String.valueOf(bits));
                                        builder.append("0");
                                    }
                                    bits = builder.toString();
                                }
                            }
                            for (int length = bits.length(); length < 8; length++) {
                                bits = new StringBuilder(String.valueOf(bits)).append("0").toString();
                            }
                            // The 8-character string of 0s and 1s is parsed in base 2.
                            out[position] = (byte) Integer.parseInt(bits, 2);
                            position++;
                        }
                    }
                }
                this.bitPacked = out;
            } catch (Exception e) {
                e.printStackTrace();
                throw new PosPrinterException(106);
            }
        }

        return this.bitPacked;
    }

    /**
     * Lays data out column by column: each dot column becomes columnBytes bytes running down the
     * image, top dot in bit 7, starting at offset columnBytes*x. It returns null when data is null
     * or a size limit is exceeded, and only a built result is cached.
     */
    public final byte[] getRotated() throws PosPrinterException {
        if (this.rotated == null) {
            int width = this.header.width;
            int height = this.header.height;
            // Height rounded up to 32 dots and expressed in bytes: a height of 100 gives 16 and a
            // height of 300 gives 40.
            int columnBytes = (height + 31) / 32 << 2;
            int words = (width + 31) / 32;

            try {
                int stride = words << 2;
                if (this.data != null) {
                    int widthBytes = (width + 7) / 8;
                    int total = widthBytes * columnBytes;
                    // Room for widthBytes*8 columns, so the columns past the width in the last
                    // byte stay 0.
                    int size = total << 3;
                    byte[] out = new byte[size];
                    // A width of 384 (48 bytes) passes with a height of 200 (28 column bytes,
                    // product 1344) but fails with a height of 300 (product 1920), and then null
                    // is returned.
                    if (widthBytes <= 255 && columnBytes <= 48 && total <= 1536) {
                        int mask = 128;
                        int byteIndex = 0;
                        for (int x = 0; x < width; x++) {
                            int y = 0;
                            for (int part = 0; part < columnBytes; part++) {
                                int value = 0;
                                for (int bit = 7; bit >= 0; bit--) {
                                    int index = stride * y + byteIndex;
                                    if (y < height && index < this.data.length) {
                                        value += ((this.data[index] & 0xff & mask) == 0 ? 0 : 1) << bit;
                                    }
                                    y++;
                                }
                                int position = columnBytes * x + part;
                                if (position < size) {
                                    out[position] = (byte) value;
                                }
                            }
                            // Tracks column x's bit the same way as splitIntoStrips, moving on to
                            // the next source byte when the mask runs out.
                            mask /= 2;
                            if (mask <= 0) {
                                byteIndex++;
                                mask = 128;
                            }
                        }
                        this.rotated = out;
                    }
                }
            } catch (Exception e) {
                throw new PosPrinterException(106);
            }
        }

        return this.rotated;
    }

    /**
     * Not cached; each call rebuilds the list of byte[] strips from data.
     */
    public final List getStrips() throws PosPrinterException {
        return this.splitIntoStrips();
    }

    /**
     * Set once after loading and equal to the scaled size held in the header.
     */
    public final int getImageHeight() {
        return this.imageHeight;
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }
}
