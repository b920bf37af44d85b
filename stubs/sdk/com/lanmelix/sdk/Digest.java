package com.lanmelix.sdk;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the closed fingerprint SDK's digest: SHA-256 (java.security.MessageDigest) as
 * lower-case hex.
 */
class Digest {

    /**
     * Each of the 32 digest bytes gives two hex digits, so the result has 64 characters.
     */
    static String digestBytes(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** 文本按utf-8摘要 */
    static String digestText(String text) throws NoSuchAlgorithmException {
        return digestBytes(text.getBytes(Charset.forName("utf-8")));
    }
}
