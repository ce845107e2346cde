package app.booking.timeslot

import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.vip.bookslot.VipSlotsBookingRequest
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import com.garlator.artbasel.security.SecurityError
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import app.data.result.ApiResult
import app.resource.AppDispatchers
import app.resource.Resource
import app.vip.api.VipApi
import com.google.gson.Gson
import kotlinx.coroutines.launch

class VipInvitationViewModel constructor(private val vipRepository: VipApi) : BaseViewModel<Resource<*>>(AppDispatchers.io)  {


    private val acceptResult: MutableLiveData<Boolean> = MutableLiveData()

    private val bookingResult: MutableLiveData<Any> = MutableLiveData()

    private val errorCode: MutableLiveData<Int> = MutableLiveData()

    private val declineResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    fun acceptInvitation(key: String?, contentSectionKey: String?) {
        if (ArtBaselApplication.getInstance()?.isLoggedIn() == true) {
             scope.launch {
                val result = vipRepository.acceptInvitation(key.orEmpty(), contentSectionKey)
                if (result is ApiResult.Success) {
                    acceptResult.postValue(true)
                } else {
                    emitter(Resource.unexpectedError())
                }
            }
        } else {
            emitter(Resource.unauthorizedError())
        }
    }

    fun getAcceptResult(): MutableLiveData<Boolean> = acceptResult

    fun declineInvitation(key: String?) {
        if (ArtBaselApplication.getInstance()?.isLoggedIn() == true) {
            scope.launch {
                val result = vipRepository.declineInvitation(key.orEmpty())
                when (result) {
                    is ApiResult.Success -> declineResult.postValue(Resource.success(true))
                    is ApiResult.Error -> emitter(Resource.unexpectedError())
                    else -> emitter(Resource.unexpectedError())
                }
            }
        } else {
            emitter(Resource.unauthorizedError())
        }
    }
    fun getDeclineResult(): MutableLiveData<Resource<Boolean>> = declineResult
    fun getBookingResult(): MutableLiveData<Any> = bookingResult

    fun bookSlot(extraGuest: Boolean, vipKey: String?, contentSectionKey: String?, slotId: String?, request: VipSlotsBookingRequest) {
        if (ArtBaselApplication.getInstance()?.isLoggedIn() == true) {
            scope.launch {
                val result = vipRepository.bookVipSlot(extraGuest, vipKey.orEmpty(), contentSectionKey.orEmpty(), slotId.orEmpty(), request)
                when (result) {
                    is ApiResult.Success -> {
                        if (extraGuest) {
                            declineResult.postValue(Resource.success(true))
                        } else {
                            bookingResult.postValue(result.value)
                        }
                    }
                    is ApiResult.Error -> handleBookingError(result)
                    else -> emitter(Resource.unexpectedError())
                }
            }
        } else {
            emitter(Resource.unauthorizedError())
        }
    }
    fun getErrorCode(): MutableLiveData<Int> = errorCode

    // Only specific server error codes inside a 406/409 response are reported; other failures are unexpected.
    private fun handleBookingError(result: ApiResult.Error) {
        try {
            when ((result.exception as? HttpException)?.code() ?: 0) {
                406 -> {
                    val response =
                        (result.exception as HttpException).response()?.errorBody()?.string()
                    val errorResponse =
                        Gson().fromJson(response, SecurityError::class.java)
                    if (errorResponse.getServerErrorCode() == 4061) {
                        errorCode.postValue(406)
                    }
                }
                409 -> {
                    val response =
                        (result.exception as HttpException).response()?.errorBody()?.string()
                    val errorResponse =
                        Gson().fromJson(response, SecurityError::class.java)
                    if (errorResponse.getServerErrorCode() == 40001) {
                        errorCode.postValue(409)
                    }
                }
                else -> emitter(Resource.unexpectedError())
            }
        } catch (e: Exception) {
            emitter(Resource.unexpectedError())
        }
    }

}
