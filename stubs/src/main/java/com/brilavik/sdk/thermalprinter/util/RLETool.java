/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): run-length compression of raster image data.
 * Each row ((width + 7) / 8 bytes) is packed on its own: a count byte n of 0..127 is followed by
 * n + 1 literal bytes, a count byte of -1..-127 by one byte repeated 1 - n times. */
package com.brilavik.sdk.thermalprinter.util;

import java.io.ByteArrayOutputStream;

public class RLETool {
    private final byte[] mData;
    private final int mRowBytes;
    private byte[] mCompressedData;

    public RLETool(byte[] rasterData, int widthDots) {
        mData = rasterData;
        mRowBytes = (widthDots + 7) / 8;
        mCompressedData = rasterData;
    }

    /**
     * Compresses the data.
     * @return true when the compressed form is shorter and is what getCompressedData returns
     */
    public boolean optimizePrintData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int row = 0; row < mData.length; row += mRowBytes) {
            packRow(out, row, Math.min(row + mRowBytes, mData.length));
        }
        if (out.size() >= mData.length) {
            return false;
        }
        mCompressedData = out.toByteArray();
        return true;
    }

    public byte[] getCompressedData() {
        return mCompressedData;
    }

    private void packRow(ByteArrayOutputStream out, int start, int end) {
        int i = start;
        while (i < end) {
            int run = 1;
            while (i + run < end && run < 128 && mData[i + run] == mData[i]) {
                run++;
            }
            if (run > 1) {
                out.write(1 - run);
                out.write(mData[i]);
                i += run;
                continue;
            }
            int literal = i;
            while (literal < end && literal - i < 128
                    && (literal + 1 >= end || mData[literal + 1] != mData[literal])) {
                literal++;
            }
            if (literal == i) {
                literal++;
            }
            out.write(literal - i - 1);
            out.write(mData, i, literal - i);
            i = literal;
        }
    }
}
