/*
 * Holds one connected client's state: its reply Messenger, listener Messengers, map directories
 * and identity strings. It also derives a per-user cache directory whose name is an MD5 hex digest
 * of the user ID.
 */
package com.norlavik.service;

import android.content.Context;
import android.os.Messenger;

import com.norlavik.data.CacheDirectory;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientSession {

    public final Messenger messenger;
    public final CopyOnWriteArrayList<Messenger> listeners = new CopyOnWriteArrayList<Messenger>();
    public final HashSet<File> mapDirectories = new HashSet<File>();

    final String userId;
    final String name;
    final String key;

    final File userDir;
    public File mapDirectory;

    public ClientSession(ClientMessenger locator, Messenger client, String userId, String name, String key, Context context) {
        this.messenger = client;
        this.userId = userId;
        this.name = name;
        this.key = key;
    	// new File only builds the path; the directory itself is not created here.
    	this.userDir = new File(CacheDirectory.initCacheDir(context), computeUserHash() + "/");
    }
    
    private String computeUserHash() {
    	try {
    		MessageDigest digest = MessageDigest.getInstance("MD5");
    		digest.update(userId.getBytes());
    		byte[] messageDigest = digest.digest();
    
    		StringBuffer hexString = new StringBuffer();
			for (byte b : messageDigest) {
				// The mask turns a signed byte into 0 to 255, so -1 is written "ff"; values below
				// 16 give a single digit, e.g. 10 gives "a".
				hexString.append(Integer.toHexString(0xFF & b));
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable, and then every user gets this same directory name.
		return "default_user";
    }
}
