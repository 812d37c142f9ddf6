/*
 * Retrofit contract that posts a map body to the OTP generation endpoint.
 */
package com.example.thecj.business.data.network.abstraction.api

import com.example.thecj.dataclasses.OTPResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("mail/generateotp")
    suspend fun getOTP(@Body otpRequest: @JvmSuppressWildcards Map<String, Any>): OTPResponse

}
