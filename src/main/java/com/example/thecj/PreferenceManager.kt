/*
 * Stores small app flags and the user profile in SharedPreferences, with one save and get pair per
 * value. Each pair shares a file name and key constant, so a getter only sees what its own saver
 * wrote. Flags read true when never saved, so a fresh install reads as first open and under
 * maintenance. The profile is stored as Gson JSON and read back as null when absent.
 */
package com.example.thecj

import android.content.Context
import android.content.SharedPreferences
import com.example.thecj.dataclasses.Profile
import com.google.gson.Gson

/**
 * Each flag lives in its own preferences file, private to the app. Writes use
 * apply(), so the in-memory value changes at once and the disk write happens later in the
 * background.
 */
object PreferenceManager {
    const val FALSE = 0
    const val TRUE = 1
    const val NEED_TO_CHECK = -1
    /**
     * Each value is addressed by a file name plus a key inside that file. Changing either string
     * hides data already saved under the old one.
     */
    private const val MAINTENANCE_STATUS = "Maintenance"
    private const val MAINTENANCE_VAR = "isUnder"
    private const val FIRST_POLL = "FirstPoll"
    private const val FIRST_POLL_VAR = "isFirstPoll"
    private const val FIRST_UPLOAD = "FirstUpload"
    private const val FIRST_UPLOAD_VAR = "isFirstUpload"
    private const val FIRST_FEEDBACK = "FirstFeedback"
    private const val FIRST_FEEDBACK_VAR = "isFirstFeedbackOpen"
    private const val FIRST_FEEDBACK_WALL = "FirstFeedbackWall"
    private const val FIRST_FEEDBACK_WALL_VAR = "isFirstFeedbackWallOpen"



    private const val USER_PROFILE_SAVE = "UserProfileStore"
    private const val USER_PROFILE_VAR = "UserProfile"

    fun saveMaintenanceInfo(context: Context, isUnderMaintenance: Boolean) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                MAINTENANCE_STATUS, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(MAINTENANCE_VAR, isUnderMaintenance)
        editor.apply()
    }

    /**
     * Returns true until saveMaintenanceInfo has stored a value, because true is the default for a
     * missing key.
     */
    fun getMaintenanceInfo(context: Context): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                MAINTENANCE_STATUS, Context.MODE_PRIVATE
            )
        return sharedPref.getBoolean(MAINTENANCE_VAR, true)
    }

    /**
     * Each first-open flag follows the same pattern: the saver writes under the flag's key, and
     * the getter returns true until false is saved.
     */
    fun saveUploadFirstOpenInfo(context: Context, isFirstPost: Boolean) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_UPLOAD, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(FIRST_UPLOAD_VAR, isFirstPost)
        editor.apply()
    }

    fun getUploadFirstOpenInfo(context: Context): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_UPLOAD, Context.MODE_PRIVATE
            )
        return sharedPref.getBoolean(FIRST_UPLOAD_VAR, true)
    }


    fun savePollFirstOpenInfo(context: Context, isFirstPoll: Boolean) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_POLL, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(FIRST_POLL_VAR, isFirstPoll)
        editor.apply()
    }

    fun getPollFirstOpenInfo(context: Context): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_POLL, Context.MODE_PRIVATE
            )
        return sharedPref.getBoolean(FIRST_POLL_VAR, true)
    }

    fun saveFeedbackFirstOpenInfo(context: Context, isFirstFeedback: Boolean) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_FEEDBACK, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(FIRST_FEEDBACK_VAR, isFirstFeedback)
        editor.apply()
    }

    fun getFeedbackFirstOpenInfo(context: Context): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_FEEDBACK, Context.MODE_PRIVATE
            )
        return sharedPref.getBoolean(FIRST_FEEDBACK_VAR, true)
    }

    /**
     * Uses a file separate from FIRST_FEEDBACK, so the two feedback flags change independently.
     */
    fun saveFeedbackWallFirstOpenInfo(context: Context, isFirstFeedback: Boolean) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_FEEDBACK_WALL, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(FIRST_FEEDBACK_WALL_VAR, isFirstFeedback)
        editor.apply()
    }

    fun getFeedbackWallFirstOpenInfo(context: Context): Boolean {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                FIRST_FEEDBACK_WALL, Context.MODE_PRIVATE
            )
        return sharedPref.getBoolean(FIRST_FEEDBACK_WALL_VAR, true)
    }

    /**
     * The whole profile is stored as one JSON string, and each save overwrites the previous one.
     */
    fun saveUserProfile(context: Context, profile: Profile) {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                USER_PROFILE_SAVE, Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = sharedPref.edit()
        val converter = Gson()
        // Gson matches JSON keys to field names by default, so renaming a Profile field leaves
        // older stored JSON without that value when read back.
        editor.putString(USER_PROFILE_VAR, converter.toJson(profile))
        editor.apply()
    }

    fun getUserProfile(context: Context): Profile? {
        val sharedPref: SharedPreferences =
            context.getSharedPreferences(
                USER_PROFILE_SAVE, Context.MODE_PRIVATE
            )
        // A missing key gives the empty default, which the check below treats like null, so
        // nothing is parsed.
        val profileJson = sharedPref.getString(USER_PROFILE_VAR, "")
        var profile: Profile? = null
        if (profileJson.isNullOrEmpty()) {
            // These println lines are diagnostics only; the returned profile is the sole result.
            println("SharedPreferences -> I am empty")
        } else {
            println("SharedPreferences -> NOT empty")
            val converter = Gson()
            // Gson throws a JsonSyntaxException on malformed JSON, and nothing here catches it.
            profile = converter.fromJson(profileJson, Profile::class.java)
        }
        // Null means no profile has been saved, so callers must handle it.
        return profile
    }

}
