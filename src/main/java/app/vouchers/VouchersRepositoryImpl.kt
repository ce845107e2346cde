/*
 * Adapts VouchersDataStore results for callers: redeem and delete return Resource values, while
 * the voucher list and the redeem status stay as ApiResult. Fetched voucher lists pass through
 * VoucherTimeMapper, which rewrites totalSeconds for vouchers that are still redeeming before the
 * page is rebuilt.
 */
package app.vouchers

import app.data.result.ApiResult
import app.data.result.toErrorResult
import mapping.Mapper
import app.resource.Resource
import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.event.model.VoucherRequest
import com.garlator.artbasel.feature.event.model.VoucherState
import com.garlator.artbasel.model.invitation.VoucherRedeemStatus
import com.garlator.artbasel.newfeature.models.JSONResponseList
import kotlin.math.roundToInt

class VouchersRepositoryImpl(
    private val vouchersDataStore: VouchersDataStore
) : VouchersRepository {

    class VoucherTimeMapper : Mapper<ArrayList<JVoucher>, ArrayList<JVoucher>> {
        // Scales the activation time by the share of progress still remaining.
        private fun computeRemainingSeconds(voucher: JVoucher): Int {
            val progress = voucher.progress
            // For example, 30 seconds at 40% complete gives 3000 / 60 = 50. A null completion
            // counts as 0%, and at 100% completion the activation time is returned unscaled.
            val numerator = (progress?.secondsToBecomeActivated ?: 0) * 100
            val denominator = progress?.completionPercentage?.let { 100 - it.toDouble() } ?: 100.0
            if (denominator == 0.0) return (numerator / 100.0).roundToInt()
            return (numerator / denominator).roundToInt()
        }

        /**
         * Mutates the vouchers in place and returns the same list instance, so callers holding the
         * original list see the new totalSeconds.
         */
        fun updateTotalSeconds(list: ArrayList<JVoucher>): ArrayList<JVoucher> {
            list.forEach { voucher: JVoucher ->
                if (voucher.status == VoucherState.REDEEMING.value) {
                    voucher.totalSeconds = computeRemainingSeconds(voucher)
                }
            }
            return list
        }

        override fun apply(o: ArrayList<JVoucher>): ArrayList<JVoucher> {
            return updateTotalSeconds(o)
        }
    }

    override suspend fun redeem(code: String, useSecondField: Boolean): Resource<Any?> {
        // useSecondField only chooses which request field carries the code; the value itself is
        // passed on unchanged.
        val request = when (useSecondField) {
            false -> VoucherRequest(code = code)
            true -> VoucherRequest(encodedCode = code)
        }
        // EmptySuccess and Failure both map to an empty Resource, so callers cannot tell a
        // bodiless success from a failure here.
        return when (val result = vouchersDataStore.redeemVoucher(request)) {
            is ApiResult.Success -> Resource.success(result.value)
            is ApiResult.Error -> toErrorResult(result.exception)
            else -> Resource.empty()
        }
    }

    override suspend fun getVouchers(offset: Int, limit: Int): ApiResult<Any> {
        return when (val result = vouchersDataStore.fetchVouchers(offset, limit)) {
            is ApiResult.Success -> {
                // Unchecked cast: a body of another shape throws ClassCastException here, outside
                // safeApiCall, and the exception propagates to the caller.
                val data = result.value as JSONResponseList<JVoucher>
                val out = JSONResponseList(
                    VoucherTimeMapper().updateTotalSeconds(data.items),
                    data.hasMore, data.offset, data.limit, data.total, null
                )
                // The raw response is not carried over into the rebuilt Success.
                ApiResult.Success(out)
            }

            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun deleteVoucher(voucherId: String): Resource<Any?> {
        // Only a bodiless success counts as a deletion; a Success carrying a body, an Error or a
        // Failure all give an empty Resource.
        return when (vouchersDataStore.deleteVoucherRemote(voucherId)) {
            is ApiResult.EmptySuccess -> Resource.success(true)
            else -> Resource.empty()
        }
    }

    override suspend fun getVoucherRedeemStatus(): ApiResult<Boolean> {
        return when (val result = vouchersDataStore.fetchRedeemStatus()) {
            is ApiResult.Success -> {
                val redeemStatus = result.value as VoucherRedeemStatus
                // A missing hasRedeemedVoucher flag is reported as false, and every non-Success
                // outcome becomes a Failure holding a bare Exception.
                ApiResult.Success(redeemStatus.hasRedeemedVoucher ?: false)
            }

            else -> ApiResult.Failure(Exception())
        }
    }
}
