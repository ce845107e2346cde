/*
 * Loads countries and submits registrations through RegisterRepository, but only when the device
 * reports a network connection. Countries go to their own LiveData, while status results pass
 * through emitter; registerUser emits loading before the request and success or error after it.
 */
package app.registration3

import androidx.lifecycle.MutableLiveData
import app.data.result.ApiResult
import app.registration2.RegisterRepository
import app.resource.AppDispatchers
import app.resource.Resource
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.ext.isNetworkConnected
import kotlinx.coroutines.launch

class RegisterViewModel(private var registerRepository: RegisterRepository) : BaseViewModel<Resource<*>>(AppDispatchers.provide()) {

    /**
     * Holds the raw country list; the fragment adds its hint row to a copy of it.
     */
    private val countriesLiveData = MutableLiveData<ArrayList<JsonCountry>>()

    val countries: MutableLiveData<ArrayList<JsonCountry>>
        get() = countriesLiveData

    fun loadCountries() {
        val context = ArtBaselApplication.instance
        // When offline, no request is made and a network error is emitted instead.
        if (context?.isNetworkConnected() == true) {
            scope.launch {
                // Success posts a copy of the list; errors and any other result go through emitter
                // rather than the countries LiveData.
                when (val result = registerRepository.getCountries()) {
                    is ApiResult.Success -> countriesLiveData.postValue(ArrayList(result.value))
                    is ApiResult.Error -> emitter(Resource.error())
                    else -> emitter(Resource.nothing())
                }
            }
        } else {
            emitter(Resource.networkError())
        }
    }

    fun registerUser(userRegistrationRequest: JsonUserRegistrationRequest) {
        val context = ArtBaselApplication.instance
        if (context?.isNetworkConnected() == true) {
            // Emitted before the coroutine starts, so the button spinner shows at once.
            emitter(Resource.loading())
            scope.launch {
                val result = registerRepository.registerNewUser(userRegistrationRequest)
                // Any result that is not a success, whatever its kind, is reported as a plain
                // error.
                if (result is ApiResult.Success<*>) {
                    emitter(Resource.success(result.value))
                } else {
                    emitter(Resource.error())
                }
            }
        } else {
            emitter(Resource.networkError())
        }
    }

}
