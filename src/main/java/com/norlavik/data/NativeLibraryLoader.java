/*
 * Loads the IndoorsLocator native library once per process, then the optional IndoorsToolkit
 * library, and then turns on the locator's logging. instance serves only as a "done" flag, checked
 * and set under the class lock.
 */
package com.norlavik.data;

import android.util.Log;

public class NativeLibraryLoader {
    private static NativeLibraryLoader instance;
    private static final String log;

    static {
        log = "a";
    }

    private NativeLibraryLoader() {
    }

    public static synchronized void loadNativeLibraries() {
        // The synchronized method already holds this same class lock, so the block does not add a
        // second lock.
        synchronized (NativeLibraryLoader.class) {
            if (instance == null) {
                instance = new NativeLibraryLoader();
                System.loadLibrary("IndoorsLocator");
                // A missing toolkit library is only logged at debug level, while a failure to load
                // IndoorsLocator propagates to the caller.
                try {
                    System.loadLibrary("IndoorsToolkit");
                } catch (UnsatisfiedLinkError e) {
                    Log.d(log, "libIndoorsToolkit.so not found");
                }
                // This is the locator's own Log class, not android.util.Log.
                com.norlavik.locator.Log.setLogToStdErr(true);
                com.norlavik.locator.Log.init();
            }
        }
    }
}
