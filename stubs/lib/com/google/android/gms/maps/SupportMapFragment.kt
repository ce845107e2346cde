// Stand-in for play-services-maps' SupportMapFragment and OnMapReadyCallback
// (com.google.android.gms.maps), in place of that AAR (see GoogleMap.kt): the fragment's view is a
// blank map view, and getMapAsync calls back on the main thread with the map once that view exists.
// Only the members the app calls.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

open class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapSurface(inflater.context).also { map = GoogleMap(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waiting.forEach(::callBack)
        waiting.clear()
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    /** Calls back later on the main thread, as the real one does, even when the map is ready now. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "getMapAsync() must be called on the main thread" }
        if (map == null) waiting += callback else callBack(callback)
    }

    private fun callBack(callback: OnMapReadyCallback) {
        val ready = map ?: return
        Handler(Looper.getMainLooper()).post { if (map === ready) callback.onMapReady(ready) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SupportMapFragment = SupportMapFragment()
    }
}
