/*
 * Wraps Firebase Crashlytics calls that record log messages, the user id and custom keys; each add
 * method sets every entry of its map as a separate key, with one method per value type.
 */
package com.example.thecj

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object CrashlyticsHelper {

     fun logMessage(message: String) {
        Firebase.crashlytics.log(message)
    }

    fun setUserId(uId: String) {
        Firebase.crashlytics.setUserId(uId)
    }

    /**
     * An empty map sets no keys.
     */
    fun addStringCustomKeys(map: HashMap<String, String>){
        for ((key, value) in map) {
            Firebase.crashlytics.setCustomKey(key, value)
        }
    }
    fun addIntCustomKeys(map: HashMap<String, Int>){
        for ((key, value) in map) {
            Firebase.crashlytics.setCustomKey(key, value)
        }
    }
    fun  addDoubleCustomKeys(map :HashMap<String, Double>){
        for ((key, value) in map) {
            Firebase.crashlytics.setCustomKey(key, value)
        }
    }
}
