package cipher

import app.prefs.decodeBase64
import app.prefs.encodeBase64
import app.security.AndroidKeyStoreKeys
import com.garlator.artbasel.security.exceptions.DecryptionException
import com.garlator.artbasel.security.exceptions.EncryptionException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM encryption and decryption of strings with a 128-bit authentication tag.
 *
 * Uses a KeyStore key, which is generated when none exists yet.
 *
 */
class AesStringCrypter(alias: String) {

    private val keyManager: AndroidKeyStoreKeys = AndroidKeyStoreKeys(alias)

    /**
     * Decrypt using a KeyStore key.
     *
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class,
        CertificateException::class
    )
    fun decrypt(text: String): String {

        if (text.isEmpty()) throw DecryptionException("text cannot be empty.")

        // The input must look like "<iv>[]<ciphertext>". Base64 never contains brackets, so the
        // divider cannot occur inside either part. With fewer than two parts this throws before
        // unwrapDecrypt applies, and extra parts are ignored.
        val (ivAsB64S, cipherAsB64S) = text.split(STRING_DIVIDER)

        val cipher = unwrapDecrypt { Cipher.getInstance("AES/GCM/NoPadding") }

        // Key and IV errors here escape as the declared exceptions, not as DecryptionException.
        cipher.init(
            Cipher.DECRYPT_MODE,
            keyManager.loadKey(),
            GCMParameterSpec(128, ivAsB64S.decodeBase64())
        )
        // A wrong key or altered data fails the 128-bit tag check and surfaces as
        // DecryptionException.
        return unwrapDecrypt { String(cipher.doFinal(cipherAsB64S.decodeBase64()), Charsets.UTF_8) }
    }

    /**
     * Encrypt using a KeyStore key.
     *
     */
    fun encrypt(text: String): String {

        if (text.isEmpty()) throw EncryptionException("text cannot be empty.")
        val cipher = unwrapEncrypt { Cipher.getInstance("AES/GCM/NoPadding") }
        // No IV is passed, so the cipher generates a fresh one. It must be read after init.
        cipher.init(Cipher.ENCRYPT_MODE, keyManager.loadKey() ?: keyManager.createKey())
        val iv = cipher.iv.encodeBase64()
        return unwrapEncrypt {
            // The output is "<iv Base64>[]<ciphertext with tag Base64>", the format decrypt
            // splits.
            iv + STRING_DIVIDER + cipher.doFinal(
                text.toByteArray(Charsets.UTF_8)
            ).encodeBase64()
        }
    }

    private companion object {

        private const val STRING_DIVIDER = "[]"

        /**
         * Unwraps the decryption result, rethrowing any failure as a
         * DecryptionException.
         *
         * @throws DecryptionException if decryption failed for any reason.
         */
        private fun <T> unwrapDecrypt(x: () -> T): T = runCatching(x).fold(
            onSuccess = { it },
            onFailure = { it.printStackTrace(); throw DecryptionException(it) }
        )

        /**
         * Unwraps the encryption result, rethrowing any failure as an
         * EncryptionException.
         *
         * @throws EncryptionException if encryption failed for any reason.
         */
        private fun <T> unwrapEncrypt(x: () -> T): T = runCatching(x).fold(
            onSuccess = { it },
            onFailure = {
                it.printStackTrace()
                throw EncryptionException("Unable to encrypt the text.", it)
            }
        )
    }
}
