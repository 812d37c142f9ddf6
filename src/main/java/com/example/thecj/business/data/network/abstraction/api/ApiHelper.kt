package com.example.thecj.business.data.network.abstraction.api

import com.example.thecj.dataclasses.OTPResponse

class ApiHelper(private val apiService: ApiService) {

    /**
     * The body holds the address the code is mailed to, under "email".
     */
    suspend fun getOTP(requestBody: Map<String, String>): OTPResponse {
        return apiService.getOTP(requestBody)
    }

}
