// Stands in for Firebase Authentication's AuthResult: what a sign-in or sign-up gives (the app reads the current user instead).
package com.google.firebase.auth

interface AuthResult
