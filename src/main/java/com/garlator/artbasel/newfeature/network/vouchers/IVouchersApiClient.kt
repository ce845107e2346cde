/*
 * Declares the suspend Retrofit endpoints for the signed-in user's vouchers: reading redeem
 * status, redeeming a code, paging the voucher list and deleting one voucher. Each returns a raw
 * Response, so callers check the status and body themselves.
 */
package com.garlator.artbasel.newfeature.network.vouchers

import com.garlator.artbasel.feature.event.model.JVoucher
import com.garlator.artbasel.feature.event.model.VoucherRequest
import com.garlator.artbasel.model.invitation.VoucherRedeemStatus
import com.garlator.artbasel.model.response.RedeemVoucherResponse
import com.garlator.artbasel.newfeature.models.JSONResponseList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IVouchersApiClient {

	@GET("msvc/v1/vouchers/status/mine")
	suspend fun getVoucherRedeemStatus(): Response<VoucherRedeemStatus>

	@POST("/msvc/v1/vouchers/redeem")
	suspend fun redeemVoucher(@Body voucherRequest: VoucherRequest, @Query("locale") locale: String): Response<RedeemVoucherResponse>

	/**
	 * The fields filter is fixed in the URL, and Retrofit appends offset and limit after it, so
	 * every page carries the same field set.
	 */
	@GET("/msvc/v1/vouchers/mine?fields=code,event,subEvent,expirationDate,redemptionDate,crmStatus,description,id,type,title,distributedToVip,userId,progress,status")
	suspend fun getVouchersList(@Query("offset") offset: Int, @Query("limit") limit: Int): Response<JSONResponseList<JVoucher>>

	@DELETE("/msvc/v1/vouchers/mine/delete/{id}")
	suspend fun deleteVoucher(@Path("id") id: String): Response<Void>
}
