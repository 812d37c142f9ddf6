// Stands in for Firebase Authentication's AuthResult: the user a sign-in or sign-up gave.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
