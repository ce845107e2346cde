package floormap.data

import android.content.Context
import com.garlator.artbasel.newfeature.network.floormap.IFloorMapApiClient
import floormap.network.FloorMapApiFactory
import okhttp3.OkHttpClient

/**
 * Builds an IFloorMapApiClient from the given OkHttpClient through FloorMapApiFactory during
 * construction. The client and the context are then kept as private fields.
 */
class FloorMapDataStore(context: Context, okHttpClient: OkHttpClient) {
    private val context: Context
    private val apiClient: IFloorMapApiClient

    init {
        this.context = context
        apiClient = FloorMapApiFactory(okHttpClient).createService(context)
    }
}
