/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): bytes received from the printer, kept until read (the oldest are dropped past 64 KiB). */
package com.brilavik.sdk.thermalprinter.port;

import java.io.ByteArrayOutputStream;

public class RingBuffer {
    private static final int CAPACITY = 65536;
    private final byte[] mBuffer = new byte[CAPACITY];
    private int mStart;
    private int mSize;

    public synchronized void write(byte[] data) {
        for (byte b : data) {
            mBuffer[(mStart + mSize) % CAPACITY] = b;
            if (mSize < CAPACITY) {
                mSize++;
            } else {
                mStart = (mStart + 1) % CAPACITY;
            }
        }
    }

    /** Returns the buffered bytes, oldest first; they stay buffered when keep is true. */
    public synchronized byte[] read(boolean keep) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(mSize);
        for (int i = 0; i < mSize; i++) {
            out.write(mBuffer[(mStart + i) % CAPACITY]);
        }
        if (!keep) {
            mStart = 0;
            mSize = 0;
        }
        return out.toByteArray();
    }
}
