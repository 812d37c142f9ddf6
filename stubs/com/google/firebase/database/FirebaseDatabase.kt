// Stands in for Firebase Realtime Database's FirebaseDatabase: a holder handing out references.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    val reference: DatabaseReference get() = DatabaseReference()

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
