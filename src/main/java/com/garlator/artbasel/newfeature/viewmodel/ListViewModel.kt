/*
 * Runs paged list loading for subclasses that supply a cache source and an API source, and
 * publishes every state as a Resource into the inherited liveData. start and refresh go through
 * getData. getData emits loading, then the cache result, then either a network exception or the
 * API result. loadMore fetches further pages and appends them to mElements. mElements, pageToken,
 * mHasMoreToLoad and the two busy flags are shared by these coroutines, and they decide whether a
 * request runs at all.
 */
package com.garlator.artbasel.newfeature.viewmodel

import app.data.result.ApiResult
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.security.SecurityError
import com.google.android.gms.common.util.CollectionUtils
import java.net.ConnectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ext.isNetworkConnected

abstract class ListViewModel<T>(_scope: CoroutineScope) : BaseViewModel<Resource<*>>(_scope) {


    /**
     * Set only from a successful API response in executeAPI. Neither the cache path nor loadMore
     * changes it.
     */
    private var mTotalItems = 0
    /**
     * Stays uninitialized until the first successful API or loadMore result, which is why every
     * reader checks isInitialized first.
     */
    lateinit var mElements: MutableList<T>
    private var mHasMoreToLoad = true
    private var isLoadMore = false
    private var isRefreshing = false


    var pageToken: String? = null

    private fun clearElements() {
        if (::mElements.isInitialized) {
            mElements.clear()
        }
    }

    /**
     * On success this replaces mElements with the returned page instead of appending to it.
     * isRefreshing stays true while the call runs, and loadMore refuses to start during that time.
     */
    private suspend fun executeAPI(params: Params): Resource<*> {
        // Only a known application without a connection stops the request
        if (ArtBaselApplication.instance?.isNetworkConnected() == false) {
            return Resource.empty()
        }

        isRefreshing = true
        // With no elements loaded, any token left from an earlier response is dropped before the
        // request.
        if (offset == 0) {
            pageToken = null
        }
        return when (val jsonResponseListApiResult =
            provideResource(params)) {
            is ApiResult.Success -> {
                val jsonResponseList =
                    jsonResponseListApiResult.value as JSONResponseList<T>
                mTotalItems = jsonResponseList.total
                pageToken = jsonResponseList.pageToken
                mElements = jsonResponseList.items
                mHasMoreToLoad = jsonResponseList.hasMore
                isRefreshing = false
                Resource.success(mElements)
            }
            is ApiResult.Error -> {
                isRefreshing = false
                // If SecurityError.create throws, the caller gets an empty resource instead of the
                // exception.
                return try {
                    if (jsonResponseListApiResult.exception != null) {
                        val error =
                            SecurityError.create(
                                jsonResponseListApiResult.exception
                            )
                        Resource.error(error)
                    } else {
                        Resource.empty()
                    }
                } catch (ex: Exception) {
                    Resource.empty()
                }
            }
            else -> {
                isRefreshing = false
                Resource.empty()
            }
        }
    }

    /**
     * Publishes cached items without storing them in mElements or touching mTotalItems. A
     * non-success result gives Resource.nothing.
     */
    private suspend fun executeCache(params: Params): Resource<*> {
        val jsonResponseListApiResult = provideCacheResource(params)
        if (jsonResponseListApiResult is ApiResult.Success) {
            val jsonResponseList =
                jsonResponseListApiResult.value as JSONResponseList<T>
            pageToken = jsonResponseList.pageToken
            mHasMoreToLoad = jsonResponseList.hasMore
            return Resource.success(jsonResponseList.items)
        }
        return Resource.nothing()
    }

    abstract suspend fun provideCacheResource(params: Params): ApiResult<*>
    abstract suspend fun provideResource(params: Params): ApiResult<*>


    private fun getData(params: Params) {
        scope.launch {
            // Already-loaded elements are re-emitted without any request, so calling start twice
            // loads only once. refresh clears the list first so that this check fails.
            if(isDataAvailable()){
                emitter(Resource.success(mElements))
                return@launch
            }
            emitter(Resource.loading())
            emitter(executeCache(params))
            // Here a null application counts as offline. For example, with no instance the
            // sequence is loading, the cache result, then a ConnectException.
            if (ArtBaselApplication.instance?.isNetworkConnected() != true) {
                emitter(Resource.networkException(ConnectException()))
            } else {
                emitter(executeAPI(params))
            }
        }
    }


    fun isDataAvailable() = ::mElements.isInitialized && !CollectionUtils.isEmpty(mElements)

    open fun getPageSize(): Params {
        // Default page size of 20, used by both start and loadMore.
        return Params(20)
    }

    /**
     * For example, after one page of 20 items offset is 20. Before the first load, or after
     * refresh, it is 0.
     */
    val offset: Int
        get() = if (::mElements.isInitialized) mElements.size else 0

    open fun loadMore() {
        scope.launch {

            // Skips while another loadMore or a first-page load is running, or when the last
            // response said there are no more pages.
            if (isLoadingMore || isRefreshing || !mHasMoreToLoad) {
                emitter(Resource.nothing())
                return@launch
            }
            isLoadMore = true
            // Paired with loadMore(null, false) on both branches below, so the UI can show and
            // then hide a paging indicator.
            emitter(Resource.loadMore(null, true))

            when (val jsonResponseListApiResult =
                provideResource(getPageSize())) {
                is ApiResult.Success -> {
                    val jsonResponseList =
                        jsonResponseListApiResult.value as JSONResponseList<T>
                    pageToken = jsonResponseList.pageToken
                    mHasMoreToLoad = jsonResponseList.hasMore
                    isLoadMore = false
                    // With no first page loaded, mElements is lateinit and starts from this page.
                    if (::mElements.isInitialized) mElements.addAll(jsonResponseList.items) else mElements = jsonResponseList.items
                    emitter(Resource.loadMore(null, false))
                    emitter(Resource.success(mElements))
                }
                else -> {
                    isLoadMore = false
                    emitter(Resource.loadMore(null, false))
                    emitter(Resource.empty())
                }
            }
        }
    }

    open fun refresh() {
        // Emptying the list makes offset 0 and isDataAvailable false, so getData fetches again.
        clearElements()
        pageToken = null
        getData(getPageSize())
    }

    open fun start() {
        getData(getPageSize())
    }



    private val isLoadingMore: Boolean
        get() = isLoadMore

    val totalItems: Int
        get() = mTotalItems

    open fun hasMoreToLoad(): Boolean {
        return mHasMoreToLoad
    }
    data class Params(val limit: Int)


}
