/*
 * Retrofit contract for posting attendance: the mentor and subject go in the URL query, and the
 * map goes in the JSON body.
 */
package com.example.thecj.business.data.network.abstraction.api.attendance

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AttendanceApiService {

    @POST("attendance")
    suspend fun sendAttendanceInfo(@Query("mentor") mentorName: String, @Query("subject") subjectName: String, @Body attendanceRequest: @JvmSuppressWildcards Map<String, Any>): String

}
