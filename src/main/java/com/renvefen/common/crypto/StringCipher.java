package com.renvefen.common.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the server's responses: AES/CBC with PKCS5 padding over UTF-8 text, carried as
 * Base64. The server encrypts with the same key.
 */
public class StringCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "braberio-respkey".getBytes();
    private static final byte[] IV = "braberio-resp-iv".getBytes();
    private static StringCipher instance;

    public static synchronized StringCipher getInstance() {
        if (instance == null) {
            instance = new StringCipher();
        }
        return instance;
    }

    public String encrypt(String text) {
        try {
            // NO_WRAP keeps line breaks out of the Base64 output.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not a response that this cipher made. */
    public String decrypt(String text) {
        try {
            // DEFAULT also decodes Base64 that contains line breaks.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            // Bad Base64, a wrong key, bad padding and invalid input all end here as null.
            return null;
        }
    }

    private Cipher cipher(int mode) throws Exception {
        // A new Cipher is made per call because Cipher objects keep state and are not thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
