// Stands in for Firebase Crashlytics' FirebaseCrashlytics: logs, user id and custom keys written to android.util.Log.
package com.google.firebase.crashlytics

import android.util.Log

/**
 * Every call only writes a log line; Crashlytics would attach these to uploaded crash reports.
 */
class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun setUserId(identifier: String) {
        Log.i(TAG, "userId=$identifier")
    }

    fun setCustomKey(key: String, value: String) = key(key, value)
    fun setCustomKey(key: String, value: Int) = key(key, value)
    fun setCustomKey(key: String, value: Double) = key(key, value)

    private fun key(key: String, value: Any) {
        Log.i(TAG, "key $key=$value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
