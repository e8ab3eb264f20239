/*
 * Each conversion falls back to a default instead of throwing; the one-argument forms use false or
 * zero.
 */
package com.zenbefen.android.util;

/** Lenient conversions of config and JSON strings ("1"/"true" are true; bad numbers give the default). */
public class ConvertUtils {

    public static boolean toBoolean(String value) {
        return toBoolean(value, false);
    }

    public static boolean toBoolean(String value, boolean def) {
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        String v = value.trim();
        // Any other non-blank text, such as "yes" or "0", gives false and not the default.
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int def) {
        try {
            // Parsing as a double first lets "3.9" give 3, since the cast drops the fraction; null
            // or unparsable text lands in the catch and gives the default.
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0f);
    }

    public static float toFloat(String value, float def) {
        try {
            // Null input throws on trim and also returns the default.
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
