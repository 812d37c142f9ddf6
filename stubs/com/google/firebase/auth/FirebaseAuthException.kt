// Stands in for Firebase Authentication's FirebaseAuthException: an error code and the message screens show.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)
