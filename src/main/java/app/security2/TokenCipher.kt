/*
 * Decrypts a hex-encoded token with AES under a key derived from a fixed seed string. decryptToken
 * hex-decodes the input, derives the key, decrypts the bytes and reads them as UTF-8. Any
 * exception along the way becomes DecryptionException.
 */
package app.security2

import com.garlator.artbasel.security.exceptions.DecryptionException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

object TokenCipher {
    @JvmStatic
    fun decryptToken(encrypted: String): String = try {
        val rawToken = "YOUR_KEY_SEED".toByteArray(Charsets.UTF_8)
        decryptBytes(deriveKey(rawToken), hexToBytes(encrypted)).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        throw DecryptionException(e)
    }

    private fun decryptBytes(key: ByteArray, data: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(key, "AES")
        val cipher: Cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return cipher.doFinal(data)
    }

    private fun deriveKey(seed: ByteArray): ByteArray {
        val kg = KeyGenerator.getInstance("AES")
        val sr = SecureRandom.getInstance("SHA1PRNG", PrngProvider())
        sr.setSeed(seed)
        kg.init(128, sr)
        return kg.generateKey().encoded
    }

    /**
     * Reads two hex characters per byte, so "0aff" gives 0x0a and 0xff (-1 as Byte), and an odd
     * trailing character is dropped.
     */
    private fun hexToBytes(s: String) = ByteArray(s.length / 2) { i ->
        s.substring(2 * i, 2 * i + 2).toInt(16).toByte()
    }
}
