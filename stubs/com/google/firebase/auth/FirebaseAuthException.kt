// Stands in for Firebase Authentication's FirebaseAuthException: the message screens show.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(detailMessage: String) : FirebaseException(detailMessage)
