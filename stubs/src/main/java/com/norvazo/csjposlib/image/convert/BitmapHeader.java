/* Stand-in for the Norvazo POS device SDK (not served by any registry): size and colour depth of a bitmap being converted. */
package com.norvazo.csjposlib.image.convert;

public class BitmapHeader {
    public int width;
    public int height;
    public short bitsPerPixel;
}
