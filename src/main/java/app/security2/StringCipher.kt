/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Each public method turns its text into bytes and turns the key string
 * into 16 bytes with toKeyBytes. It then passes those same 16 bytes as both key and IV to the
 * matching private cipher helper. The helpers wrap each caught cipher failure in one exception
 * type, so callers only need to handle DecryptionException or EncryptionException.
 */
package app.security2

import android.util.Base64
import com.garlator.artbasel.security.exceptions.DecryptionException
import com.garlator.artbasel.security.exceptions.EncryptionException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object StringCipher {
    /**
     * Reverses encryptToBase64: Base64 text becomes ciphertext, which is decrypted and read as
     * UTF-8. A wrong key usually shows up as DecryptionException from the padding check.
     */
    fun decryptBase64(encrypted: String?, key: String): String {
        val data = Base64.decode(encrypted, Base64.DEFAULT)
        val keyBytes = toKeyBytes(key)
        return aesDecrypt(data, keyBytes, keyBytes).toString(Charsets.UTF_8)
    }

    fun encryptToBase64(plainText: String, key: String): String {
        val data = plainText.toByteArray(Charsets.UTF_8)
        val keyBytes = toKeyBytes(key)
        // Base64.DEFAULT wraps long output across lines and ends it with a newline, and decoding
        // with the same flag in decryptBase64 accepts that.
        return Base64.encodeToString(aesEncrypt(data, keyBytes, keyBytes), Base64.DEFAULT)
    }

    private fun aesDecrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(key, "AES")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            // Ciphertext whose length isn't a multiple of 16 fails with IllegalBlockSizeException,
            // which is rethrown as DecryptionException.
            return cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            throw DecryptionException(e)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            throw DecryptionException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
            throw DecryptionException(e)
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
            throw DecryptionException(e)
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
            throw DecryptionException(e)
        } catch (e: BadPaddingException) {
            e.printStackTrace()
            throw DecryptionException(e)
        }
    }

    private fun aesEncrypt(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(key, "AES")
            val ivSpec = IvParameterSpec(iv)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            // Padding always adds 1 to 16 bytes, so 5 plaintext bytes give 16 ciphertext bytes and
            // 16 give 32.
            return cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        } catch (e: BadPaddingException) {
            e.printStackTrace()
            throw EncryptionException("Unable to encrypt the access token.", e)
        }
    }

    /**
     * Always yields exactly 16 bytes, the AES-128 key size. A 3-byte key fills the first 3 and
     * leaves 13 zero bytes, and a 20-byte key keeps only its first 16 bytes, which can split a
     * multi-byte character.
     */
    private fun toKeyBytes(s: String) = ByteArray(16).also {
        val utf = s.toByteArray(Charsets.UTF_8)
        System.arraycopy(utf, 0, it, 0, utf.size.coerceAtMost(16))
    }
}
