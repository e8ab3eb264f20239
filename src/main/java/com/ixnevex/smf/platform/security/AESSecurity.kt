package com.ixnevex.smf.platform.security

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS#5 padding) of the platform's answers, with the app's secret as the key (16, 24 or
 * 32 bytes).
 */
class AESSecurity {

    /**
     * The plain bytes, or null when the key or the data is not valid.
     */
    fun decrypt(data: ByteArray?, key: ByteArray): ByteArray? {
        if (data == null) {
            return null
        }
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    }
}
