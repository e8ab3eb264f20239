package com.ixnevex.smf.platform.utils

/**
 * Hexadecimal text of bytes.
 */
object Hex {
    private const val DIGITS = "0123456789abcdef"

    @JvmStatic
    fun encode(bytes: ByteArray): String {
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            out.append(DIGITS[(b.toInt() shr 4) and 0xF]).append(DIGITS[b.toInt() and 0xF])
        }
        return out.toString()
    }

    /**
     * The bytes of [hex] (either case, surrounding blanks ignored), or null when it is not
     * hexadecimal.
     */
    @JvmStatic
    fun decode(hex: String): ByteArray? {
        val text = hex.trim()
        if (text.length % 2 != 0) {
            return null
        }
        val out = ByteArray(text.length / 2)
        for (i in out.indices) {
            val high = Character.digit(text[2 * i], 16)
            val low = Character.digit(text[2 * i + 1], 16)
            if (high < 0 || low < 0) {
                return null
            }
            out[i] = ((high shl 4) or low).toByte()
        }
        return out
    }
}
