// Stands in for Firebase Remote Config's FirebaseRemoteConfig: XML defaults plus values set as the fetched ones.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var fetched: Map<String, String>? = null

    /** Fetches are local, so the settings (the fetch interval) change nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads a `<defaultsMap><entry><key/><value/></entry></defaultsMap>` XML resource through the app's resources. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> = try {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        val read = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) read[key] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        synchronized(this) {
            defaults.clear()
            defaults.putAll(read)
        }
        Tasks.forResult(null)
    } catch (e: Exception) {
        Log.w(TAG, "Could not read the defaults", e)
        Tasks.forException(e)
    }

    /** Activates the values last set through [setFetchedValues]; true when there were new values to activate. */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val pending = fetched
        fetched = null
        if (pending != null) {
            active.clear()
            active.putAll(pending)
        }
        Tasks.forResult(pending != null)
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    companion object {
        private const val TAG = "FirebaseRemoteConfig"
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Sets the values the next fetchAndActivate() activates, as if the server had sent them (for tests). */
        @JvmStatic
        fun setFetchedValues(values: Map<String, Any>) = synchronized(instance) {
            instance.fetched = values.mapValues { it.value.toString() }
        }

        /** Drops defaults, fetched and active values (for tests). */
        @JvmStatic
        fun reset() = synchronized(instance) {
            instance.defaults.clear()
            instance.active.clear()
            instance.fetched = null
        }
    }
}
