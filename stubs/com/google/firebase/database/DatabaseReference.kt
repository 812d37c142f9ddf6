// Stands in for Firebase Realtime Database's DatabaseReference: a plain holder of a path.
package com.google.firebase.database

class DatabaseReference internal constructor(val path: String)
