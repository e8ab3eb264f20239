/*
 * Hashes a whole file with MD5, streaming it in 8 KB chunks so a large file never has to fit in
 * memory.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class HashUtil {

    /**
     * The MD5 of a file as 32 lowercase hex digits; "" when it cannot be read.
     */
    public static String getMD5String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                md5.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                // Masking gives 0-255, so byte -1 prints as ff and every byte gives exactly two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
