package app.security2

import java.security.Provider

/**
 * Supplies the SHA1PRNG SecureRandom that TokenCipher seeds to derive its key: with a fixed seed
 * it yields the same bytes each time. Newer platforms dropped the provider that carried it, so it
 * is registered here from the implementation the runtime has.
 */
class PrngProvider : Provider("Crypto", 1.0, "SHA1PRNG key derivation") {
    init {
        val impl = listOf(
            "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl",
            "sun.security.provider.SecureRandom"
        ).first { name -> runCatching { Class.forName(name) }.isSuccess }
        put("SecureRandom.SHA1PRNG", impl)
        put("SecureRandom.SHA1PRNG ImplementationType", "Software")
    }
}
