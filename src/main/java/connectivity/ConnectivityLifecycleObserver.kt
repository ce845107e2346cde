package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

/**
 * Posts the device's connectivity (true while a network is available) from the system's default
 * network callback, and stops listening when its lifecycle is destroyed.
 */
class ConnectivityLifecycleObserver(context: Context) : ConnectivityObserver {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connected = MutableLiveData<Boolean>(manager.activeNetworkInfo?.isConnected == true)
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = connected.postValue(true)
        override fun onLost(network: Network) = connected.postValue(false)
    }

    init {
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun isConnected(): MutableLiveData<Boolean> = connected

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() = manager.unregisterNetworkCallback(callback)
}
