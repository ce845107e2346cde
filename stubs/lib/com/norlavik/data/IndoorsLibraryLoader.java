/*
 * Stand-in for the loader of the positioning SDK's native libraries (libIndoorsLocator.so,
 * libIndoorsToolkit.so). Those libraries can't be had, so it tries the SDK's NativeLibraryLoader
 * and, when the libraries are absent, only logs that positioning is unavailable instead of
 * failing the map screen. Under the host the SDK's native methods answer default values instead
 * (src/test/resources/robolectric.properties, README "Stand-ins").
 */
package com.norlavik.data;

import android.util.Log;

public final class IndoorsLibraryLoader {
    private IndoorsLibraryLoader() {
    }

    public static synchronized void loadNativeLibraries() {
        try {
            NativeLibraryLoader.loadNativeLibraries();
        } catch (UnsatisfiedLinkError e) {
            Log.w("IndoorsLibraryLoader", "native positioning libraries are not available: " + e.getMessage());
        }
    }
}
