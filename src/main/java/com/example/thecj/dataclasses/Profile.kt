package com.example.thecj.dataclasses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a profile can be passed in a Bundle. Only name may be null.
 */
@Parcelize
data class Profile(
    val name: String?,
    val year: String,
    val skills: String,
    val bio: String,
    val profileImageUrl: String,
    val branch: String,
    val alreadySubmitted: Boolean,
    val email: String,
) : Parcelable {

    /** No-argument constructor that fills every field with an empty default. */
    constructor() : this("", "", "", "", "", "", false, "")
}
