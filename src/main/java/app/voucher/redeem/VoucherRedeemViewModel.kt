/*
 * Loads voucher-related labels and redeems voucher codes, reporting through successLiveData and
 * BaseViewModel's emitter. The LabelProvider is injected lazily from Koin and resolved on first
 * use. redeem checks connectivity before anything else. Without a network it emits only a network
 * exception. Otherwise it emits loading, then maps the repository result to success, error or
 * nothing.
 */
package app.voucher.redeem

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker2
import app.data.result.ApiResult
import app.ext.isNetworkConnected
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.resource.AppDispatchers
import app.resource.Resource
import app.resource.ResourceStatus
import app.vouchers.VouchersRepository
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.response.RedeemVoucherResponse
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class VoucherRedeemViewModel(private val vouchersRepository: VouchersRepository):BaseViewModel<Resource<*>>(AppDispatchers.provide()) {

    /**
     * Resolved from Koin only on the first access through voucherLoginViewApi.
     */
    private val voucherApi: Lazy<LabelProvider> = KoinJavaComponent.inject(LabelProvider::class.java)
    val successLiveData = MutableLiveData<Boolean>()

    private val voucherLoginViewApi get() = voucherApi.value

    fun getLabel(key: String): String {
        return voucherLoginViewApi.getLabel(key)
    }


    /**
     * Fetches the three label screens in one call. It posts true only for ApiResult.Success, using
     * postValue because it runs inside a coroutine.
     */
    fun loadConfigs(){
        scope.launch {
            val result = voucherLoginViewApi.fetchLabels(arrayOf(
                LabelScreen.VOUCHERS,
                LabelScreen.ACCESS_FOR_MOBILE,
                LabelScreen.APP_GENERIC_MESSAGES))
            successLiveData.postValue(result is ApiResult.Success)
        }
    }

    fun redeem(code: String, scanned:Boolean = false) {
        if (ArtBaselApplication.instance?.isNetworkConnected() == true){
            emitter(Resource.loading())
            // Tracking runs after the repository call whatever its outcome.
            scope.launch {
                val resource = vouchersRepository.redeem(code, scanned)
                AnalyticsTracker2.trackVoucherScanned(code)
                when(resource.state){
                    ResourceStatus.SUCCESS-> {
                        (resource.data as RedeemVoucherResponse?)?.let {
                            emitter(Resource.success(it))
                        }
                    }
                    ResourceStatus.ERROR -> emitter(Resource.error(resource.securityError))
                    else-> emitter(Resource.nothing())
                }
            }
        }else{
            emitter(Resource.networkException())
        }
    }
}
