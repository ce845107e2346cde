/*
 * Resolves showroom deep links keyed by the type query parameter into a main screen intent
 * followed by either a ZalreVexIntent or a 404 no-permission page. A missing or empty type goes
 * straight to the 404 page. Otherwise the room is fetched by id through the injected repository,
 * blocking the caller until the fetch returns, and the activeTab parameter is mapped to a tab
 * label for the showroom intent.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.result.ApiResult
import app.main.DrawerPosition
import app.content.repository.MapRepository
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.ZalreVexIntent
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

/**
 * DeepLinkResolver to handle specific Gallery points
 */
class ZalreVexUriResolver(private val context: Context) : DeepLinkResolver
{
    override fun resolveIntents(uri: Uri): List<Intent>
    {

        val roomId = uri.getQueryParameter("type")
        val activeTab = uri.getQueryParameter("activeTab")

        val resolvedIntents = ArrayList<Intent>()

        resolvedIntents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))

        if (roomId.isNullOrEmpty()) {
            resolvedIntents.add(NoPermissionPageIntent.new404PageIntent(context, true))

        } else if(roomId.isNotEmpty()) {

            // Known tab keys map to display labels; any other or missing value gives an empty
            // label, which later leaves the tab unset.
            val tabName = when (activeTab) {
                "rooms" -> "online viewing rooms"
                "artworks" -> "artworks"
                "evraTia" -> "special sector rooms"
                else -> ""
            }

            // The list returned here is the same one that fetchRooms appended to, with the main
            // screen intent still first.
            return runBlocking {
                async {
                    fetchRooms(resolvedIntents, roomId, tabName)
                }.await()
            }
        }

        return resolvedIntents

    }

    // Koin resolves this lazily, so the repository is reached only when a non-empty type is
    // present.
    private val roomRepository : MapRepository by inject<MapRepository>(MapRepository::class.java)

    private suspend fun fetchRooms(resolvedIntents : ArrayList<Intent>, roomId : String, tabName : String?) : MutableList<Intent> {

        // Only a room with at least one ZalreVexDataModule opens the showroom. An empty
        // module list or any non-success result shows the no-permission page.
        when (val res = roomRepository.fetchById(roomId)) {
            is ApiResult.Success -> {
                (res.value as ContentPage).modules.filterIsInstance<ZalreVexDataModule>().let {
                    if(it.isNotEmpty()){
                        // The tab is set only for a non-empty label, so an unmapped activeTab
                        // opens the showroom intent without a selected tab.
                        resolvedIntents.add(ZalreVexIntent(context, roomId)
                            .apply { if ((tabName?.length ?: 0) > 0) setSelectedTab(tab = tabName!!) })
                    }
                    else{
                        resolvedIntents.add(NoPermissionPageIntent.new404PageIntent(context, true))
                    }
                }
            }
            else -> resolvedIntents.add(NoPermissionPageIntent.new404PageIntent(context, true))
        }

        return resolvedIntents
    }

}
