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
        // BASIC level logs only the request line and response status, never the bodies that
        // carry email addresses and one-time codes.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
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
