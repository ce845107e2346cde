/*
 * Stand-in for the device's "AndroidKeyStore" security provider, which the JVM under Robolectric
 * lacks (app.security.AndroidKeyStoreKeys, and through it the encrypted token store, asks for it).
 * It keeps AES keys in memory under the alias of the KeyGenParameterSpec they were made with, as
 * the device keeps them; the keys are plain JDK AES keys. BackendStandIn.start() installs it.
 */
package backend

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Keys made by the AES generator go into one in-memory map by alias, and the key store reads from
 * that map for as long as the class loader lives; load and store do nothing, whereas the device
 * keeps its keys across restarts.
 */
class DeviceKeyStore private constructor() : Provider(NAME, "1.0", "in-memory device key store") {

    private class Service(provider: Provider, type: String, algorithm: String, private val create: () -> Any) :
        Provider.Service(provider, type, algorithm, DeviceKeyStore::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = create()
    }

    init {
        putService(Service(this, "KeyStore", NAME) { Store() })
        putService(Service(this, "KeyGenerator", "AES") { AesGenerator() })
    }

    private class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
        /**
         * Only the spec's alias and key size are used: its purposes, modes and authentication
         * rules are ignored, unlike the device, which enforces them.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) size = spec.keySize
        }

        override fun engineGenerateKey(): SecretKey {
            val key = KeyGenerator.getInstance("AES").apply { init(size) }.generateKey()
            alias?.let { keys[it] = Entry(key, Date()) }
            return key
        }
    }

    private class Entry(val key: SecretKey, val created: Date)

    private class Store : KeyStoreSpi() {
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it.key) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.key
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = Entry(key as SecretKey, Date())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        private val keys = ConcurrentHashMap<String, Entry>()

        /** Registers the provider once per class loader (a new Robolectric sandbox replaces it). */
        @JvmStatic
        fun install() {
            if (Security.getProvider(NAME)?.javaClass != DeviceKeyStore::class.java) {
                Security.removeProvider(NAME)
                Security.addProvider(DeviceKeyStore())
            }
        }
    }
}
