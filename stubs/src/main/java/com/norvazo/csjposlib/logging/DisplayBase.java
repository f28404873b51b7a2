/* Stand-in for the Norvazo POS device SDK (not served by any registry): a customer display. Its calls answer like any
 * device call (nothing is shown) and the display has sent nothing to read. */
package com.norvazo.csjposlib.logging;


public class DisplayBase extends DeviceBase {

    public int blinkDisplay(int interval) {
        return call();
    }

    public int clearDisplayLib(int delay) {
        return call();
    }

    public int displayCheck() {
        return call();
    }

    public int displayData(byte[] data) {
        return call();
    }

    public int initializeDisplay() {
        return call();
    }

    public int moveCursor(int line, int direction) {
        return call();
    }

    public int setCodePage(int codePage) {
        return call();
    }

    public int setCursorPosition(int column, int row) {
        return call();
    }

    public int setCursorTypeLib(int type) {
        return call();
    }

    public int setDisplayConfig(int config) {
        return call();
    }

    public int setDisplayMode(int mode) {
        return call();
    }

    public int setEncoding(String encoding) {
        return call();
    }

    public int setInternationalCharacterset(int characterSet) {
        return call();
    }

    public int writeData(byte[] data) {
        return call();
    }

    public int displayTextLib(String text, boolean matrix) {
        return call();
    }

    public byte[] readData(int length, int[] readBytes) {
        readBytes[0] = 0;
        call();
        return new byte[0];
    }
}
