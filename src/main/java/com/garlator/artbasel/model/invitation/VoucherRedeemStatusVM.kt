/*
 * Asks the vouchers repository for the redeem status inside the view model's coroutine scope and
 * publishes the answer as a Boolean in LiveData, which observers read through voucherRedeemStatus.
 */
package com.garlator.artbasel.model.invitation

import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.resource.AppDispatchers
import app.resource.Resource
import app.data.result.ApiResult
import app.vouchers.VouchersRepository

class VoucherRedeemStatusVM(private val vouchersRepository: VouchersRepository) : BaseViewModel<Resource<*>>(
    AppDispatchers.main()
) {

    val mStatusLiveData = MutableLiveData<Boolean>()

    val voucherRedeemStatus : MutableLiveData<Boolean>
        get() = mStatusLiveData


    fun getRedeemVoucherStatus(){
        scope.launch {
            val response = vouchersRepository.getVoucherRedeemStatus()

            // A Success posts its value, and any other result posts false, so observers get the
            // same value as for a voucher not yet redeemed.
            if(response is ApiResult.Success){
                mStatusLiveData.postValue(response.value)
            }else{
                mStatusLiveData.postValue(false)
            }
        }
    }
}
