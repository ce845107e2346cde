/*
 * Holds one process-wide MutableLiveData reached through a singleton instance; every caller of
 * getState receives the same static object.
 */
package app.auth3;

import androidx.lifecycle.MutableLiveData;

public final class BiometricStateHolder {
    public static final BiometricStateHolder instance = new BiometricStateHolder();
    private static final MutableLiveData state = new MutableLiveData();

    public final MutableLiveData getState() {
        return state;
    }

    private BiometricStateHolder() {
    }
}
