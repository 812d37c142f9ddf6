package com.example.thecj.dataclasses

/**
 * Reply of the OTP mail API, e.g. {"message":"otp_sent","otp":"012345"}. otp stays text so a
 * leading zero survives the comparison with the typed code.
 */
data class OTPResponse(
    val message: String = "",
    val otp: String = ""
)
