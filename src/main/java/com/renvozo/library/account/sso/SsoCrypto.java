/*
 * Hashes the text's UTF-8 bytes with MD5 and returns 32 hex characters. A null text throws.
 */
package com.renvozo.library.account.sso;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, lower-case hex.
 */
public class SsoCrypto {
    public static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x prints two digits: byte -1
                // gives ff, and 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5, so this only fires if the runtime lacks it.
            throw new IllegalStateException(e);
        }
    }
}
