package app.vouchers

import app.data.result.ApiResult
import app.resource.Resource

/**
 * The signed-in user's vouchers (VouchersRepositoryImpl): the list, redeeming a code (typed, or
 * scanned when useSecondField is set), deleting one, and the redeem status.
 */
interface VouchersRepository {
    suspend fun redeem(code: String, useSecondField: Boolean): Resource<Any?>

    /** A page of vouchers (JSONResponseList of JVoucher). */
    suspend fun getVouchers(offset: Int, limit: Int): ApiResult<Any>

    suspend fun deleteVoucher(voucherId: String): Resource<Any?>

    suspend fun getVoucherRedeemStatus(): ApiResult<Boolean>
}
