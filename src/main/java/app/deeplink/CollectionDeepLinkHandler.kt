/*
 * Resolves a collection deep link into the home screen followed by a collection detail screen,
 * fetching the collection named by the "id" query parameter. The suspending fetch blocks the
 * calling thread until it finishes. Whatever the fetch returns, exactly one detail intent follows
 * home.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.collections2.CollectionApi
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.intents.CollectionIntents
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.JCollection
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.runBlocking

class CollectionDeepLinkHandler(private val context: Context) : DeepLinkResolver {

    private val collectionRepository: Lazy<CollectionApi> =
        KoinResolver.lazyResolve(CollectionApi::class.java)

    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = ArrayList<Intent>()
        // A missing parameter becomes an empty string, which is still passed to the fetch.
        val id = uri.getQueryParameter("id") ?: ""

        intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))

        // The lookup is suspending; block until the collection intent is added
        runBlocking { fetchCollection(id, intents) }

        return intents
    }

    private suspend fun fetchCollection(id: String, intents: ArrayList<Intent>) {
        // On error or any other result, a collection built from the id alone is used, so the
        // detail screen opens in every case.
        when (val result = collectionRepository.value.getCollection(id)) {
            is ApiResult.Success -> {
                addCollectionIntent(result.value, intents)
            }
            is ApiResult.Error -> {
                result.exception.let {
                    if (it is HttpException) {
                        it.code()
                    }
                }

                // Fall back to a collection that only carries the requested id
                addCollectionIntent(JCollection(id), intents)
            }
            else -> {
                addCollectionIntent(JCollection(id), intents)
            }
        }
    }

    private fun addCollectionIntent(collection: JCollection, intents: ArrayList<Intent>) {
        // The detail intent takes the collection wrapped in a bundle rather than the bare object.
        val bundle = CollectionBundle(collection)
        intents.add(CollectionIntents.newDetailIntent(context, bundle))
    }
}
