/*
 * Lifecycle-aware observer that exposes connection state as a raw, writable MutableLiveData.
 */
package connectivity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

public interface ConnectivityObserver extends LifecycleObserver {
    MutableLiveData isConnected();
}
