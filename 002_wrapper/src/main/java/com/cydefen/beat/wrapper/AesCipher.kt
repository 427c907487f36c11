/*
 * Encrypts strings to Base64 text and decrypts such text back with AES, using one lazily built
 * 16-byte key that both directions share. encrypt encodes the text as UTF-8, pads it with PKCS5
 * and Base64-encodes the result. decrypt reverses those steps and turns every exception into an
 * empty string.
 */
package com.cydefen.beat.wrapper

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min

/**
 * AES Encryption/Decryption Tool
 */
object AesCipher {
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * Built on first use and then reused, so encrypt and decrypt always use the same key bytes.
     */
    private val keySpec: SecretKeySpec by lazy {
        // Key bytes truncated or zero-padded to 16 bytes
        val key = "PLACEHOLDER_SECRET_KEY".toByteArray(Charsets.UTF_8)
        val paddedKey = ByteArray(16)
        // At most 16 bytes are copied, so a longer key keeps only its first 16; a 5-byte key would
        // fill indices 0 to 4 and leave 5 to 15 zero.
        System.arraycopy(key, 0, paddedKey, 0, min(key.size, 16))
        if (key.size < 16) {
            for (i in key.size until 16) {
                paddedKey[i] = 0
            }
        }
        SecretKeySpec(paddedKey, ALGORITHM)
    }

    /**
     * Decrypt; returns an empty string on any failure
     */
    fun decrypt(encryptedBase64: String): String {
        return try {
            val encryptedBytes = Base64.decode(encryptedBase64, Base64.DEFAULT)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, keySpec)
            // doFinal throws on bad padding or on input whose length is not a multiple of 16;
            // callers then get an empty string, the same result as decrypting an encrypted empty
            // string.
            val decryptedBytes = cipher.doFinal(encryptedBytes)
            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Encrypt
     */
    internal fun encrypt(plainText: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val bytes = plainText.toByteArray(Charsets.UTF_8)
        val encryptedBytes = cipher.doFinal(bytes)
        // Base64.DEFAULT wraps lines, and decrypt's DEFAULT decoding accepts those line breaks.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }
}
