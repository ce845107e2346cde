/*
 * Declares two Retrofit calls for sign-up: one loads the country list, and the other posts the
 * registration request and receives the created profile.
 */
package com.garlator.artbasel.newfeature.network.registration

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCountry
import com.garlator.artbasel.feature.jalvovo.data.model.JsonUserRegistrationRequest
import com.garlator.artbasel.feature.user.model.JsonProfile


import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IRegistrationApiClient {

    @GET("/msvc/v1/countries/")
    suspend fun getCountries(): Response<List<JsonCountry>>

    @POST("/msvc/v2/userprofiles/user/")
    suspend fun registerNewUser(@Body request: JsonUserRegistrationRequest): Response<JsonProfile>


}
