/*
 * Forwards attendance submissions unchanged to the Retrofit service and returns the service's raw
 * String reply.
 */
package com.example.thecj.business.data.network.abstraction.api.attendance

class AttendanceApiHelper(private val apiService: AttendanceApiService) {

    /**
     * className is sent as the "subject" query parameter.
     */
    suspend fun sendAttendanceInfo(mentorName: String, className: String, requestBody: Map<String, String>): String {
        return apiService.sendAttendanceInfo(mentorName, className, requestBody)
    }

}
