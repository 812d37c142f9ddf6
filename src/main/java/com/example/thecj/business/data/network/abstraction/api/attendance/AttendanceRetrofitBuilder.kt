/*
 * Builds one shared Retrofit client for the attendance service, taking its base URL from a system
 * property with a fallback.
 */
package com.example.thecj.business.data.network.abstraction.api.attendance

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object AttendanceRetrofitBuilder {

    /**
     * This is read once, when the object is first used, so the property must be set before then.
     * Retrofit also requires the URL to end with '/'.
     */
    private val BASE_URL = System.getProperty("thecj.attendance.url", "https://class-log.example/")

    /**
     * Lenient Gson, set below, accepts slightly malformed JSON that strict parsing would reject.
     */
    private fun getRetrofit() : Retrofit {
        val httpClient = OkHttpClient.Builder()
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        httpClient.addInterceptor(interceptor)
        // Scalars first so plain String responses are not parsed as JSON
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()

    }

    /**
     * Initializers run top to bottom, so placing this above BASE_URL would build Retrofit with a
     * null URL.
     */
    val apiService : AttendanceApiService = getRetrofit().create(AttendanceApiService::class.java)
}
