/*
 * Loads a profile and an artwork list, and sends contact and newsletter requests, posting each
 * outcome as a Resource into one of four LiveData holders that the UI reads through the getters.
 * Each request runs in a coroutine on the scope inherited from BaseViewModel and maps the
 * ApiResult it gets back to success or error. Loading the artwork is chained after the profile
 * request, so calling refresh or loadProfile drives both.
 */
package app.contact2

import androidx.lifecycle.MutableLiveData
import app.account2.AuthApi
import app.contact.ContactArtworkApi
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JSubscribeNewsLetter
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ContactViewModel(private val contactArtworkRepository: ContactArtworkApi,
                       private val myAccountRepository: AuthApi
) :
    BaseViewModel<Resource<*>>(AppDispatchers.get()) {

    /**
     * Each holder carries one kind of request; contactSubmitState is shared by the artwork and
     * gallery submissions, so observers cannot tell which one produced a value.
     */
    private val newsletterState = MutableLiveData<Resource<*>>()
    private val contactSubmitState = MutableLiveData<Resource<*>>()
    private val profileState = MutableLiveData<Resource<*>>()
    private val artworkState = MutableLiveData<Resource<*>>()

    fun loadArtwork() {
        scope.launch {
            // The argument 3 is passed through unchanged; no loading value is posted here, and any
            // result other than Success or Error posts nothing.
            when (val result = contactArtworkRepository.getInvitationOnArtworksDetails(3)) {
                is ApiResult.Success -> {
                    artworkState.postValue(Resource.success(result.value))
                }
                is ApiResult.Error -> {
                    artworkState.postValue(Resource.error())
                }
                else -> {}
            }
        }
    }

    fun loadProfile() {
        scope.launch {
            // postValue hands the value to the main thread, so if the result arrives before that
            // dispatch the observer may only ever see the final value.
            profileState.postValue(Resource.loading())
            val result = myAccountRepository.getProfile()
            when(result) {
                is ApiResult.Success -> {
                    profileState.postValue(Resource.success(result.value))
                    // Artwork loading starts only after the profile result is known, and it runs
                    // on both success and error.
                    loadArtwork()
                }
                is ApiResult.Error -> {
                    profileState.postValue(Resource.error())
                    loadArtwork()
                }
                else -> {}
            }

        }
    }

    /**
     * The mutable instance itself is returned, so callers can also post into it.
     */
    fun getArtworkState(): MutableLiveData<Resource<*>> = artworkState

    fun getNewsletterState(): MutableLiveData<Resource<*>> = newsletterState

    fun getProfileState(): MutableLiveData<Resource<*>> = profileState

    fun getContactSubmitState(): MutableLiveData<Resource<*>> = contactSubmitState


    fun submitArtworkContact(contactRequest: JContactSubmit) {
        // Loading is posted before the coroutine starts, so the state changes as soon as the call
        // is made.
        contactSubmitState.postValue(Resource.loading())
        scope.launch {
            // Only EmptySuccess counts as success; any other variant leaves the state at loading.
            when (contactArtworkRepository.submitArtworkContactRequest(contactRequest)) {
                is ApiResult.EmptySuccess -> {
                    contactSubmitState.postValue(Resource.success(true))
                }
                is ApiResult.Error -> {
                    contactSubmitState.postValue(Resource.error())
                }
                else -> {}
            }
        }
    }


    fun submitGalleryContact(contactRequest: JContactSubmit) {
        contactSubmitState.postValue(Resource.loading())
        scope.launch {
            when (contactArtworkRepository.submitGalleryContactRequest(contactRequest)) {
                is ApiResult.EmptySuccess -> {
                    contactSubmitState.postValue(Resource.success(true))
                }
                is ApiResult.Error -> {
                    contactSubmitState.postValue(Resource.error())
                }
                else -> {}
            }
        }
    }


    fun subscribeNewsletter(data: JSubscribeNewsLetter) {
        newsletterState.postValue(Resource.loading())
        scope.launch {
            when (contactArtworkRepository.subscribeToAccountNewsletter(data)) {
                is ApiResult.EmptySuccess -> {
                    newsletterState.postValue(Resource.success(true))
                }
                is ApiResult.Error -> {
                    newsletterState.postValue(Resource.error())
                }
                else -> {}
            }
        }

    }


    /**
     * Reloads the profile, which in turn reloads the artwork.
     */
    fun refresh() {
        loadProfile()
    }
}
