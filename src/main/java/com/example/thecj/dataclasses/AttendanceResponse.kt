/*
 * Gson model for an attendance record. Each field maps a JSON key through @SerializedName. Every
 * field defaults to null, which gives Gson a no-arg constructor and leaves any missing key null.
 */
package com.example.thecj.dataclasses

import com.google.gson.annotations.SerializedName

data class AttendanceResponse(
    @SerializedName("date") val date: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("mentor") val mentor: String? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("__v") val v: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("branch") val branch: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
