package com.norlavik.service;

import android.content.Context;

import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.norlavik.util.SdkSettings;

import java.util.Random;
import java.util.UUID;

/**
 * Provides the ID of this client and generates hashed random IDs.
 */
public class IdGenerator {

    private static IdGenerator instance;

    private static HashFunction hasher = Hashing.murmur3_128();

    private static Random random = new Random();

    private String id;

    private IdGenerator() {}

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static IdGenerator getInstance(Context context) {
        // The first caller's context decides the ID; contexts passed later are ignored.
        if(instance == null) {
            instance = new IdGenerator(context);
        }
        return instance;
    }

    
    public long nextId() {
    	return hashId(random.nextLong());
    }

    /**
     * Uses the installation ID if enabled; falls back to a random UUID.
     */
    private IdGenerator(Context context) {
        // When the installation file is disabled or cannot be read, the UUID below is used. It is
        // not stored, so it changes with every process.
        if(SdkSettings.INSTANCE.useInstallationFile) {
            id = loadInstallationId(context);
        }
        if(id == null) {
            id = generateUuid();
        }
    }

    public static String generateUuid() {
        // A 36-character uppercase string, for example of the form
        // XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX.
        return UUID.randomUUID().toString().toUpperCase();
    }
    
    private String loadInstallationId(Context context) {
        return IdServiceAndroid.getInstallationId(context);
    }

    // hashes a random value together with the given nonce
    public long hashId(long nonce) {
        // Each call mixes in a fresh random long, so the same nonce gives a different result every
        // time.
        return hasher.newHasher()
        		.putLong(random.nextLong())
        		.putLong(nonce)
        		.hash()
        		.asLong();
    }


    /**
     * Returns the ID of this client.
     */
    public String getId() {
        return id;
    }
}
