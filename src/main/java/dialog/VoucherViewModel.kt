/*
 * Loads vouchers as a paged list of 25 items and deletes one by id, posting true or false to
 * results when a deletion finishes. start emits a loading state, loads the voucher screen labels,
 * then runs the base class start.
 */
package dialog

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.newfeature.viewmodel.ListViewModel
import com.garlator.artbasel.newfeature.viewmodel.ListViewWithoutCacheModel
import app.di2.KoinResolver
import kotlinx.coroutines.launch
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.resource.Resource
import app.resource.ResourceStatus
import app.vouchers.VouchersRepository

class VoucherViewModel(private val vouchersRepository: VouchersRepository) : ListViewWithoutCacheModel<Any>() {

    private val dataSource by KoinResolver.lazyResolve(LabelProvider::class.java)
    override fun getPageSize() = ListViewModel.Params(25)

    val results = MutableLiveData<Boolean>()

    fun deleteVoucher(id: String) {
        // When the app reports no network or the id is empty, nothing is launched and results gets
        // no value.
        if (ArtBaselApplication.getInstance()?.isNetworkConnected() == true && !TextUtils.isEmpty(id)) {
            emitter(Resource.loading())
            scope.launch {
                val response = vouchersRepository.deleteVoucher(id)
                // Any state other than SUCCESS posts false.
                when (response.state) {
                    ResourceStatus.SUCCESS ->
                        results.postValue(true)

                    else -> results.postValue(false)
                }
            }
        }
    }

    fun lazyDataSource() = dataSource

    override suspend fun provideResource(params: ListViewModel.Params) =
        vouchersRepository.getVouchers(offset, params.limit)

    override fun start() {
        scope.launch {
            emitter(Resource.loading())
            // The labels are loaded before super.start, in the same coroutine.
            dataSource.loadLabels(LabelScreen.VOUCHERS, null)
            super.start()
        }
    }
}
