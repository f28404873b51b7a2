/*
 * Turns an Android Bitmap into a ZPL ^GFA graphic field in ASCII hex, either as a complete label
 * or as a positioned fragment for a larger label. createBody reduces each pixel to one bit, packs
 * eight bits per byte and writes one row of hex per line. It also stores the bytes per row and the
 * total byte count that the header methods read, so it must run before them. When compression is
 * on, encodeHexAscii rewrites the body with ZPL run-length letters; set the threshold and
 * compression flag before converting.
 */
package com.av.ol.common.modules.printers.general.models.holders;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ZebraZPLConverter {

    /**
     * Bytes per image row, rounded up, written by createBody and read by the headers and the
     * compressor.
     */
    private int widthBytes;
    private int total;
    private boolean compressHex = false;

    /**
     * Threshold against the R+G+B sum, which runs from 0 to 765; a pixel at or below it becomes a
     * black bit.
     */
    private int blackLimit = 380;

    public String convertFromImg(Bitmap img) {

        // the body is built first because it sets total and widthBytes used by the header
        String bodyCode = createBody(img);
        String code = headDoc();

        if (this.compressHex) bodyCode = encodeHexAscii(bodyCode);
        code += bodyCode + footDoc();

        return code;
    }

    public String convertFromImgToZebraLabel(Bitmap img, int x, int y) {

        String bodyCode = createBody(img);
        // Leaves out ^XA and ^XZ so the result can be placed at (x, y) inside a label that the
        // caller opens and closes.
        String code = headDocWithoutStart(x, y);

        if (this.compressHex) bodyCode = encodeHexAscii(bodyCode);
        code += bodyCode + footDocWithoutEnd();

        return code;
    }

    public String createBody(Bitmap img) {

        StringBuilder sb = new StringBuilder();

        int h = img.getHeight();
        int w = img.getWidth();
        char[] fourChar = {'0', '0', '0', '0', '0', '0', '0', '0'};

        // Example: width 10 gives 10/8 = 1, and the remainder of 2 raises it to 2 bytes, so each
        // row emits 4 hex characters.
        this.widthBytes = w / 8;

        if (w % 8 > 0) this.widthBytes++;

        this.total = this.widthBytes * h;
        int pixel;
        int index = 0;

        for (int line = 0; line < h; line++) {

            for (int pix = 0; pix < w; pix++) {

                pixel = img.getPixel(pix, line);

                // Alpha is ignored, so a fully transparent pixel with zero colour sums to 0 and
                // prints black.
                if ((pixel >> 16 & 0xff) + (pixel >> 8 & 0xff) + (pixel & 0xff) > this.blackLimit) {

                    fourChar[index] = '0';
                } else {

                    fourChar[index] = '1';
                }

                index++;

                // A row's last byte is flushed early; its unused low bits stay '0' because the
                // array is reset with zeros.
                if (index == 8 || pix == w - 1) {

                    sb.append(fourByteBinary(new String(fourChar)));
                    fourChar = new char[]{'0', '0', '0', '0', '0', '0', '0', '0'};
                    index = 0;
                }
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    private String fourByteBinary(String fourChar) {

        // The string holds eight bits, so the value is 0 to 255. Example: "00001010" gives 10,
        // which becomes "0A".
        int decimal = Integer.parseInt(fourChar, 2);
        String hexStr;

        if (decimal > 15) hexStr = Integer.toString(decimal, 16).toUpperCase();
        else hexStr = "0" + Integer.toString(decimal, 16).toUpperCase();

        return hexStr;
    }

    // Run-length encodes the hex body with ZPL's repeat-count letters
    private String encodeHexAscii(String code) {

        Map<Integer, String> map = new HashMap<>();

        map.put(1, "G");
        map.put(2, "H");
        map.put(3, "I");
        map.put(4, "J");
        map.put(5, "K");
        map.put(6, "L");
        map.put(7, "M");
        map.put(8, "N");
        map.put(9, "O");
        map.put(10, "P");
        map.put(11, "Q");
        map.put(12, "R");
        map.put(13, "S");
        map.put(14, "T");
        map.put(15, "U");
        map.put(16, "V");
        map.put(17, "W");
        map.put(18, "X");
        map.put(19, "Y");
        map.put(20, "g");
        map.put(40, "h");
        map.put(60, "i");
        map.put(80, "j");
        map.put(100, "k");
        map.put(120, "l");
        map.put(140, "m");
        map.put(160, "n");
        map.put(180, "o");
        map.put(200, "p");
        map.put(220, "q");
        map.put(240, "r");
        map.put(260, "s");
        map.put(280, "t");
        map.put(300, "u");
        map.put(320, "v");
        map.put(340, "w");
        map.put(360, "x");
        map.put(380, "y");
        map.put(400, "z");

        int count = 1;
        int repeat;
        int lineJump;
        char previous;
        StringBuilder bcBuilder = new StringBuilder();
        StringBuilder zplBuilder = new StringBuilder();
        String duplicated = null;
        boolean lastIterator = false;
        previous = code.charAt(0);

        // Hex characters per row; a final run at least this long means the whole row is one
        // character.
        repeat = widthBytes * 2;

        for (int i = 1; i < code.length(); i++) {

            // The first character after a newline starts the next row's run without being compared
            // to the previous row's last character.
            if (lastIterator) {
                previous = code.charAt(i);
                lastIterator = false;
                continue;
            }

            if (code.charAt(i) == '\n') {

                // In ZPL, ',' fills the rest of the row with zeros and '!' fills it with ones.
                if (count >= repeat && previous == '0') {

                    bcBuilder.append(",");
                } else if (count >= repeat && previous == 'F') {

                    bcBuilder.append("!");
                }  else if (count > 20) {

                    // Runs longer than 20 use a multiple-of-20 letter plus a remainder letter.
                    // Example: 45 zeros give "h" for 40, then "K" for 5, then "0".
                    lineJump = (count / 20) * 20;
                    bcBuilder.append(map.get(lineJump));
                    count %= 20;

                    if (count != 0) {

                        bcBuilder.append(map.get(count));
                        bcBuilder.append(previous);

                        count = 1;
                    } else {

                        bcBuilder.append(previous);
                    }
                } else {

                    bcBuilder.append(map.get(count));
                    bcBuilder.append(previous);
                    map.get(count);
                }

                // a line identical to the previous one is written as ':'
                if (bcBuilder.toString().equals(duplicated)) zplBuilder.append(":");
                else zplBuilder.append(bcBuilder.toString());

                // The row is kept before the buffer is cleared so that the next row can be
                // compared with it.
                duplicated = bcBuilder.toString();
                count = 1;
                lastIterator = true;
                bcBuilder.setLength(0);

            } else {

                if (previous == code.charAt(i)) count++;
                else {

                    if (count > 20) {

                        lineJump = (count / 20) * 20;
                        bcBuilder.append(map.get(lineJump));
                        count %= 20;

                        if (count != 0) {

                            bcBuilder.append(map.get(count));
                            bcBuilder.append(previous);

                        } else {

                            bcBuilder.append(previous);
                        }
                    } else {

                        bcBuilder.append(map.get(count));
                        bcBuilder.append(previous);
                    }

                    count = 1;
                    previous = code.charAt(i);
                }
            }
        }

        return zplBuilder.toString();
    }

    private String headDoc() {

        // ^XA opens the label and ^FO0,0 places the field at the origin. ^GFA takes the byte
        // count, field count and bytes per row.
        return "^XA ^FO0,0^GFA," + this.total + "," + this.total + "," + this.widthBytes + ", ";
    }

    private String headDocWithoutStart(int printerX, int printerY) {

        return "^FO" + printerX + "," + printerY + "^GFA," + this.total + "," + this.total + "," + this.widthBytes + ", ";
    }

    private String footDoc() {

        return "^FS^XZ";
    }

    private String footDocWithoutEnd() {

        return "^FS";
    }

    public void setCompressHex(boolean compressHex) {
        this.compressHex = compressHex;
    }

    public void setBlacknessLimitPercentage(int percentage) {

        // The percentage is scaled to 768. Example: 50 gives 384. Because 100 gives 768, which is
        // above any possible sum, every pixel then prints black.
        this.blackLimit = percentage * 768 / 100;
    }
}
