package com.example.thecj.business.data.network.abstraction.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    /**
     * Retrofit rejects a base URL that does not end with a slash.
     */
    private val BASE_URL = System.getProperty("thecj.otp.url", "https://otp-api.example/")

    private fun getRetrofit() : Retrofit {
        val httpClient = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full bodies of every request and response.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        httpClient.addInterceptor(interceptor)
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    }

    /**
     * Built on first access to the object, then shared by every caller.
     */
    val apiService : ApiService = getRetrofit().create(ApiService::class.java)
}
