// Stands in for Firebase Authentication's FirebaseUser: the signed-in account's id and email.
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser internal constructor(val uid: String, val email: String?) {
    val displayName: String? = null
    val photoUrl: Uri? = null
    val isEmailVerified: Boolean = false
}
