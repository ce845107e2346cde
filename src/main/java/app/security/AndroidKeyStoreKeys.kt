/*
 * Creates and looks up an AES key held in the Android keystore under a single alias. createKey
 * generates a key for GCM encryption and decryption with no padding. loadKey reads that key back.
 * Both methods turn a missing keystore provider into UnsupportedProviderException.
 */
package app.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.garlator.artbasel.security.exceptions.UnsupportedProviderException
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * AndroidKeyStore wrapper.
 * Responsible for generating and retrieve the AES key.
 */
class AndroidKeyStoreKeys(private val alias: String) {

    fun createKey(): SecretKey {
        val gen: KeyGenerator
        try {
            gen = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore")
        } catch (ex: Throwable) {
            throw UnsupportedProviderException("AndroidKeyStore is not supported.")
        }
        val spec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        gen.init(spec)
        return gen.generateKey()
    }

    fun loadKey(): SecretKey? {
        val ks: KeyStore
        try {
            ks = KeyStore.getInstance("AndroidKeyStore")
        } catch (ex: Throwable) {
            throw UnsupportedProviderException("AndroidKeyStore is not supported.")
        }
        // The keystore has to be loaded, here with a null parameter, before any of its entries can
        // be read.
        ks.load(null)
        // The safe cast gives null both when the alias holds nothing and when it holds an entry
        // that is not a secret key, such as a key pair.
        val secretKeyEntry = ks.getEntry(alias, null) as? KeyStore.SecretKeyEntry
        return secretKeyEntry?.secretKey
    }

    companion object
}
