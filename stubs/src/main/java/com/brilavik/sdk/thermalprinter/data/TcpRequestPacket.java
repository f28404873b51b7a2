/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): a 13-byte request for the printer's status port.
 * Layout (the reply has the same header with 0xC1 at byte 5): 'S' 'I' 'I' 0 0 0x41 command 0 0,
 * bytes 9-10 read pointer and 11-12 length, each low byte first. */
package com.brilavik.sdk.thermalprinter.data;

public class TcpRequestPacket {
    private final byte[] mPacketData = {'S', 'I', 'I', 0, 0, 0x41, 0, 0, 0, 0, 0, 0, 0};

    public TcpRequestPacket(byte command) {
        mPacketData[6] = command;
    }

    public byte[] getPacketData() {
        return mPacketData;
    }
}
