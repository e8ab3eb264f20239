package com.pelnelix.ventures.devkit.common;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS#5 padding) with a key of 16, 24 or 32 characters.
 */
public class AESUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private AESUtils() {
    }

    /**
     * {@code plain} encrypted with {@code key}, as upper-case hexadecimal; null when the key is not
     * valid.
     */
    public static String encrypt2HexStr(String key, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                out[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
                out[2 * i + 1] = HEX[bytes[i] & 0xF];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
