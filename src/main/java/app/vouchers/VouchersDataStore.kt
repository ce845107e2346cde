/*
 * Wraps the vouchers HTTP client so that each endpoint call returns an ApiResult through
 * safeApiCall, with no exceptions escaping. The user session is resolved from Koin only when
 * redeemVoucher first needs it, so building this store does not require a session.
 */
package app.vouchers

import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import app.di2.KoinResolver
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.event.model.VoucherRequest
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.network.vouchers.IVouchersApiClient
import okhttp3.OkHttpClient
import vouchers.VouchersApiService

class VouchersDataStore(
    private val context: Context,
    okHttpClient: OkHttpClient,
) {
    /**
     * The service is built once, at construction.
     */
    private val client: IVouchersApiClient =
        VouchersApiService(okHttpClient).createService(context)

    /**
     * Resolved lazily, so the session is looked up on the first redeem rather than at
     * construction.
     */
    private val userSessionLazy = KoinResolver.lazyResolve(UserSession::class.java)
    private val userSession get() = userSessionLazy.value

    suspend fun redeemVoucher(request: VoucherRequest): ApiResult<Any> {
        // The hashed user identifier is sent with every redeem request, and reading it triggers
        // the lazy session lookup.
        return safeApiCall { client.redeemVoucher(request, AuthHelper.hash(userSession.userIdentifier)) }
    }

    suspend fun fetchVouchers(offset: Int, limit: Int): ApiResult<Any> {
        return safeApiCall { client.getVouchersList(offset, limit) }
    }

    suspend fun deleteVoucherRemote(voucherId: String): ApiResult<Any> {
        return safeApiCall { client.deleteVoucher((voucherId)) }
    }

    suspend fun fetchRedeemStatus(): ApiResult<Any> {
        return safeApiCall { client.getVoucherRedeemStatus() }
    }
}
