/*
 * Repository layer over AttendanceApiHelper that adds nothing, so callers get the helper's String
 * result or its exception.
 */
package com.example.thecj.business.data.network.abstraction.api.attendance

class AttendanceMainRepo(private val apiHelper: AttendanceApiHelper) {

    suspend fun sendAttendanceInfo(mentorName: String, className: String, requestBody: Map<String, String>) = apiHelper.sendAttendanceInfo(mentorName, className, requestBody)

}
