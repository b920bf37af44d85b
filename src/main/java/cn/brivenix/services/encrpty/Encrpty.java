package cn.brivenix.services.encrpty;

import java.security.MessageDigest;

/**
 * The login password as sent: a SHA-256 digest of the password keyed on the phone number, in hex.
 * The server stores and compares this string only.
 */
public class Encrpty {

    public static String encrypt(String phoneNo, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(phoneNo.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(password.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
