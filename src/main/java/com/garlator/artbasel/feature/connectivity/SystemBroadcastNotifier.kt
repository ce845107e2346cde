/*
 * Listens for the system connectivity-change broadcast and publishes whether the active network is
 * connected through a LiveData. The receiver is registered as soon as the object is constructed.
 * It stays registered until stop() runs, which is marked for a lifecycle's ON_DESTROY event and so
 * fires only if this object is added as a lifecycle observer.
 */
package com.garlator.artbasel.feature.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import connectivity.ConnectivityObserver

/**
 * Publishes connectivity changes received through system broadcasts.
 */
@SuppressWarnings("deprecation")
class SystemBroadcastNotifier(private val context: Context): ConnectivityObserver {

	private val connected = MutableLiveData<Boolean>()
	val connectivityManager: ConnectivityManager

	private val connectivityReceiver: BroadcastReceiver

	init {
		connectivityManager =
				context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

		val intentFilter =
				IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
		connectivityReceiver = object : BroadcastReceiver() {
			override fun onReceive(
				context: Context,
				intent: Intent
			) {
				val activeNetwork: NetworkInfo? =
						connectivityManager.activeNetworkInfo
				// A null active network counts as disconnected.
				val isConnected: Boolean = activeNetwork?.isConnected == true
				// postValue may be called from any thread; it delivers on the main thread, and
				// several quick changes may reach observers as only the latest.
				isConnected().postValue(isConnected)
			}
		}
		context.registerReceiver(connectivityReceiver, intentFilter)
	}

	override fun isConnected(): MutableLiveData<Boolean> = connected

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun stop() {
		context.unregisterReceiver(connectivityReceiver)
	}
}
