/*
 * Creates, reads, edits, deletes and subscribes to collections through the repository, one
 * coroutine per call on scope. Every public method first checks that the application instance
 * exists and reports a network connection; if not, it does nothing at all. Each method then emits
 * a loading resource through emitter. createCollection, openCollection and getCollection report
 * their results on that same emitter stream. The delete, edit and subscribe methods instead post
 * true or false to their own LiveData field.
 */
package app.collection

import androidx.lifecycle.MutableLiveData

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.collections.CollectionType
import com.garlator.artbasel.model.collections.CreateCollectionRequest
import com.garlator.artbasel.model.collections.DeleteItemsInCollectionRequest
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel

import app.ext.isNetworkConnected
import kotlinx.coroutines.launch
import app.collections2.CollectionApi
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.resource.Resource

class CollectionViewModel(collectionRepository: CollectionApi) : BaseViewModel<Resource<*>>(AppDispatchers.dispatcher()) {
    private var repository: CollectionApi = collectionRepository
    /**
     * Each of these five fields is written by exactly one method with postValue. Observers see
     * only that operation's outcome, while its loading state still goes through emitter.
     */
    val deleteCollectionResult: MutableLiveData<Boolean> = MutableLiveData()
    val subscribeResult: MutableLiveData<Boolean> = MutableLiveData()
    val unsubscribeResult: MutableLiveData<Boolean> = MutableLiveData()
    val deleteItemsResult: MutableLiveData<Boolean> = MutableLiveData()
    val editResult: MutableLiveData<Boolean> = MutableLiveData()

    fun createCollection(createCollectionRequest: CreateCollectionRequest) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                // New collections are always created as MANUAL. On success the returned value is
                // emitted, and any failure becomes Resource.nothing() rather than an error
                // resource.
                repository.createCollection(CollectionType.MANUAL, createCollectionRequest).let {
                    if (it is ApiResult.Success) {
                        emitter(Resource.success(it.value))
                    } else {
                        emitter(Resource.nothing())
                    }
                }
            }
        }
    }

    fun deleteCollection(id: String?) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                // A null id is passed on as an empty string instead of being rejected, so callers
                // must supply the id they mean.
                repository.deleteCollection(id.orEmpty()).let {
                    if (it is ApiResult.Success) {
                        // postValue may be called from any thread, so this update works whichever
                        // dispatcher scope runs on.
                        deleteCollectionResult.postValue(true)
                    } else {
                        deleteCollectionResult.postValue(false)
                    }
                }
            }
        }
    }

    fun deleteItemsInCollection(id: String?, request: DeleteItemsInCollectionRequest) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                // The id names the collection, and request is forwarded to the repository without
                // change.
                repository.deleteItemsInCollection(id.orEmpty(), request).let {
                    if (it is ApiResult.Success) {
                        deleteItemsResult.postValue(true)
                    } else {
                        deleteItemsResult.postValue(false)
                    }
                }
            }
        }
    }

    fun editCollection(id: String?, createCollectionRequest: CreateCollectionRequest) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                // Editing reuses the create request type; the outcome goes only to editResult,
                // never to emitter.
                repository.editCollection(id.orEmpty(), createCollectionRequest).let {
                    if (it is ApiResult.Success) {
                        editResult.postValue(true)
                    } else {
                        editResult.postValue(false)
                    }
                }
            }
        }
    }

    // Shows the collection if it is the user's own, otherwise subscribes to it.
    fun openCollection(id: String?) {
        // The subscribe branch below reports through subscribeResult, not emitter, so observers of
        // this call must watch both streams.
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                repository.getCollection(id.orEmpty()).let {
                    if (it is ApiResult.Success) {
                        val ownership = it.value.ownership
                        // A null ownership counts as not mine. Both ownership == null and mine ==
                        // false lead to subscribeCollection.
                        if (ownership?.mine == true) {
                            emitter(Resource.success(it.value))
                        } else {
                            // This checks the network again and emits a second loading resource.
                            // The emitter stream then gets no success or nothing value for this
                            // call, because the result arrives on subscribeResult.
                            subscribeCollection(id)
                        }
                    } else {
                        emitter(Resource.nothing())
                    }
                }
            }
        }
    }

    /**
     * Takes a non-null id and emits the collection whether or not it belongs to the user, without
     * the ownership check of openCollection.
     */
    fun getCollection(id: String) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                repository.getCollection(id).let {
                    if (it is ApiResult.Success) {
                        emitter(Resource.success(it.value))
                    } else {
                        emitter(Resource.nothing())
                    }
                }
            }
        }
    }

    fun subscribeCollection(id: String?) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                repository.subscribeCollection(id.orEmpty()).let {
                    if (it is ApiResult.Success) {
                        subscribeResult.postValue(true)
                    } else {
                        subscribeResult.postValue(false)
                    }
                }
            }
        }
    }

    fun unsubscribeCollection(id: String?) {
        val context = ArtBaselApplication.getInstance()
        if (context?.isNetworkConnected() == true) {
            emitter(Resource.loading())

            scope.launch {
                // Failure of any kind posts false, so observers cannot tell a network error from a
                // refused unsubscribe.
                repository.unSubscribeCollection(id.orEmpty()).let {
                    if (it is ApiResult.Success) {
                        unsubscribeResult.postValue(true)
                    } else {
                        unsubscribeResult.postValue(false)
                    }
                }
            }
        }
    }
}
