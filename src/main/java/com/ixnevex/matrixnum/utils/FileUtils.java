/*
 * Computes a file's MD5 by streaming it through a MessageDigest in 8 KB chunks, so a large video
 * is never held in memory whole.
 */
package com.ixnevex.matrixnum.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FileUtils {

    /**
     * Lower-case 32-digit MD5 of a file's content, used to name uploads; null when it cannot be
     * read.
     */
    public static String getFileMD5(File file) {
        // Directories and missing files return null before any stream is opened.
        if (file == null || !file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the number positive, and %032x restores leading zeros, so a digest
            // starting with byte 0x0a still gives 32 characters beginning "0a".
            return String.format(Locale.US, "%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
