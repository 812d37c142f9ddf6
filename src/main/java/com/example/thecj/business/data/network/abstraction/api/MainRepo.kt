/*
 * Passes OTP requests straight through to the ApiHelper and adds no logic.
 */
package com.example.thecj.business.data.network.abstraction.api

class MainRepo(private val apiHelper: ApiHelper) {

    suspend fun getOTP(requestBody: Map<String, String>) = apiHelper.getOTP(requestBody)

}
