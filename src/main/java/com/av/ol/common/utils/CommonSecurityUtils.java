/*
 * Reversibly scrambles text by XOR-ing its bytes with a repeating secret. hideText XORs first and
 * then Base64-encodes, and revealText reverses those steps.
 */
package com.av.ol.common.utils;

import android.util.Base64;

import androidx.annotation.Nullable;

public class CommonSecurityUtils {

    public static String revealText(@Nullable String data, String secret) {
        if(CommonStringUtils.isEmpty(data)) {
            return data;
        }
        byte[] dataBytes = Base64.decode(data, 0);
        int dataLength = dataBytes.length;
        byte[] secretBytes = secret.getBytes();
        // Only the first length − 1 secret bytes are cycled. For a secret of 4 bytes, data byte i
        // uses secret byte i % 3, so the key indices run 0,1,2,0,1.
        int secretLength = secretBytes.length - 1;
        byte[] returnBytes = new byte[dataLength];
        for(int i = 0; i < dataLength; i++) {
            returnBytes[i] = (byte) (dataBytes[i] ^ secretBytes[i % secretLength]);
        }
        // Uses the platform default charset, so both sides must agree on it for a round trip.
        return new String(returnBytes);
    }

    public static String hideText(@Nullable String data, String secret) {
        if(CommonStringUtils.isEmpty(data)) {
            return data;
        }
        byte[] dataBytes = data.getBytes();
        int dataLength = dataBytes.length;
        byte[] secretBytes = secret.getBytes();
        int secretLength = secretBytes.length - 1;
        byte[] encryptedBytes = new byte[dataLength];
        for(int i = 0; i < dataLength; i++) {
            encryptedBytes[i] = (byte) (dataBytes[i] ^ secretBytes[i % secretLength]);
        }
        return new String(android.util.Base64.encode(encryptedBytes, 0));
    }

}
