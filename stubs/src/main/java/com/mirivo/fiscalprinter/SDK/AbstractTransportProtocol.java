/* Stand-in for the Mirivo fiscal printer SDK (not served by any registry): the link to a fiscal
 * device over a pair of streams. customCommand writes the frame
 *   <01> LEN SEQ CMD DATA <05> BCC <03>
 * to the output stream and reads the answer <01> LEN SEQ CMD DATA <04> STATUS <05> BCC <03> from
 * the input stream, skipping the <16> bytes a busy device sends first. LEN counts the bytes after
 * <01> up to <05> plus 20h; BCC is the sum of those bytes as four hex digits (each + 30h). Protocol
 * V1 sends LEN and CMD as one byte each, V2 as four hex digits like BCC. The status bytes of the
 * last answer stay readable. Text goes in the code page given to the constructor. */
package com.mirivo.fiscalprinter.SDK;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class AbstractTransportProtocol {
    private final InputStream in;
    private final OutputStream out;
    private final Charset charset;
    /** Four-digit LEN and CMD fields (protocol V2). */
    private final boolean wide;
    private int seq = 0x20;
    private byte[] status = new byte[0];

    AbstractTransportProtocol(InputStream in, OutputStream out, int codePage, boolean wide) {
        this.in = in;
        this.out = out;
        this.charset = Charset.forName("cp" + codePage);
        this.wide = wide;
    }

    /** Sends one command and returns the data of the device's answer. */
    public synchronized String customCommand(int command, String data) throws IOException {
        byte[] d = data.getBytes(charset);
        seq = seq >= 0x7F ? 0x20 : seq + 1;
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        field(f, (wide ? 10 : 4) + d.length + 0x20);
        f.write(seq);
        field(f, command);
        f.write(d, 0, d.length);
        f.write(5);
        byte[] body = f.toByteArray();
        f.reset();
        f.write(1);
        f.write(body, 0, body.length);
        hex4(f, sum(body, body.length));
        f.write(3);
        out.write(f.toByteArray());
        out.flush();

        int c;
        while ((c = read()) != 1) {
            if (c == 0x15) throw new IOException("Device rejected command " + command);
        }
        f.reset();
        while ((c = read()) != 3) f.write(c);
        byte[] a = f.toByteArray();
        int head = wide ? 9 : 3, s4 = indexOf(a, 4, head), s5 = indexOf(a, 5, s4);
        ByteArrayOutputStream bcc = new ByteArrayOutputStream();
        hex4(bcc, sum(a, s5 + 1));
        if (s4 < 0 || s5 < 0 || !Arrays.equals(bcc.toByteArray(), Arrays.copyOfRange(a, s5 + 1, a.length)))
            throw new IOException("Malformed answer to command " + command);
        status = Arrays.copyOfRange(a, s4 + 1, s5);
        return new String(a, head, s4 - head, charset);
    }

    /** Bit {@code bit} of status byte {@code index} of the last answer. */
    boolean statusBit(int index, int bit) {
        return index < status.length && (status[index] >> bit & 1) == 1;
    }

    void close() throws IOException {
        in.close();
        out.close();
    }

    /** Writes {@code text} in the given code page into {@code dest} from {@code offset} on. */
    public static void toAnsi(String text, byte[] dest, int offset, int codePage) {
        byte[] b = text.getBytes(Charset.forName("cp" + codePage));
        System.arraycopy(b, 0, dest, offset, Math.min(b.length, dest.length - offset));
    }

    private int read() throws IOException {
        int c = in.read();
        if (c < 0) throw new EOFException("Device closed the connection");
        return c;
    }

    private void field(ByteArrayOutputStream f, int value) {
        if (wide) hex4(f, value);
        else f.write(value);
    }

    private static void hex4(ByteArrayOutputStream f, int value) {
        for (int shift = 12; shift >= 0; shift -= 4) f.write(0x30 + (value >> shift & 0xF));
    }

    private static int sum(byte[] b, int end) {
        int s = 0;
        for (int i = 0; i < end; i++) s += b[i] & 0xFF;
        return s;
    }

    private static int indexOf(byte[] b, int value, int from) {
        for (int i = Math.max(from, 0); i < b.length; i++) if (b[i] == value) return i;
        return -1;
    }
}
