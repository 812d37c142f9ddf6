/*
 * Feedback record with a default for every field; claimedStatus and meantFor stay mutable after
 * creation.
 */
package com.example.thecj.dataclasses

data class Feedback(
    val userId: String = "",
    val feedbackId: String = "",
    val feedbackText: String = "",
    val year: String = "",
    val createdAt: String = "",
    var claimedStatus: Boolean = false,
    var meantFor: Profile = Profile()
) {
}
