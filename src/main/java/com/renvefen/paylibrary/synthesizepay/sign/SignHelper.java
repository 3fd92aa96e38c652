/*
 * Hashes the bytes with MD5 and writes each digest byte as two upper-case hex characters, high
 * nibble first. If MD5 is unavailable, the result is null.
 */
package com.renvefen.paylibrary.synthesizepay.sign;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest for the WeChat pay sign, as upper-case hex.
 */
public class SignHelper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String sign(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask keeps the shifted high nibble in 0..15 even for negative bytes, e.g.
                // the byte 0xA5 gives 'A' and then '5'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
