/*
 * Hashes text with MD5 and returns it as fixed-width hex.
 */
package com.sytezo.qiantuhao.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String MD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 digits; signum 1 keeps
            // the value positive.
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            // Turned unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
