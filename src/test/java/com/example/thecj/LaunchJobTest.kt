/*
 * Launches MainActivity under different conditions and checks where it ends up. A plain start
 * gives the notification channel and the login form, denied notifications give a permission
 * request, and a signed-in user goes straight to MainScreen. Going offline opens
 * NoInternetActivity and the maintenance flag opens CurfewActivity. The test follows into each
 * blocking screen with opened and presses back until the blocking condition clears.
 */
package com.example.thecj

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.EditText
import com.example.thecj.activities.MainActivity
import com.example.thecj.activities.MainScreen
import com.example.thecj.special.CurfewActivity
import com.example.thecj.special.NoInternetActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LaunchJobTest : JobTestBase() {

    /**
     * Setup creates, starts and resumes the activity; idle then lets its asynchronous checks
     * report back.
     */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        // peekNextStartedActivity leaves the intent queued so follow can still consume it; when
        // nothing was started the class name is null and the check fails.
        assertEquals(type.name, shadowOf(from).peekNextStartedActivity()?.component?.className)
        return follow(from, type)
    }

    @Test
    fun launchCreatesChannelAndShowsLoginForm() {
        val activity = launch()
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("notification_channel")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertNotNull(channel.sound)
        assertNotNull(activity.findViewById<EditText>(R.id.etEmail))
        // No activity start and no permission request are expected, because the base class grants
        // POST_NOTIFICATIONS.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun missingNotificationPermissionIsRequested() {
        // Denied before launch, so the check at start finds the permission missing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = launch()
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun signedInUserGoesStraightToMainScreen() {
        signedInUser()
        val activity = launch()
        // The cached profile and signed-in account from signedInUser make MainActivity forward and
        // finish itself.
        assertEquals(MainScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineOpensNoInternetWhichClosesWhenConnectionReturns() {
        setOnline(false)
        val main = launch()
        val screen = opened(main, NoInternetActivity::class.java)
        // Back is swallowed while offline: a toast appears and the screen stays.
        screen.onBackPressed()
        assertEquals("Please check your connection!", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        setOnline(true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Changing the capabilities notifies no callback, so each registered callback is told
        // directly; toList copies the set first so a callback that unregisters itself does not
        // disturb the loop.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(connectivity.activeNetwork!!) }
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun maintenanceOpensCurfewWhoseBackIsBlockedWhileFlagIsStored() {
        FirebaseRemoteConfig.setFetchedValues(mapOf("isUnderMaintenance" to true))
        val main = launch()
        // The remote flag ends up in the Maintenance preferences under isUnder.
        assertTrue(app.getSharedPreferences("Maintenance", 0).getBoolean("isUnder", false))
        // in a task of its own, with nothing left behind it
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that both bits are set and ignores any other flags the
        // intent carries.
        assertEquals(clearTask, shadowOf(main).peekNextStartedActivity()!!.flags and clearTask)
        val curfew = opened(main, CurfewActivity::class.java)
        curfew.onBackPressed()
        assertEquals("Under Maintenance!", ShadowToast.getTextOfLatestToast())
        assertFalse(curfew.isFinishing)

        // Clearing the stored flag, not the remote value, is what lets the next back press finish
        // the screen.
        PreferenceManager.saveMaintenanceInfo(app, false)
        curfew.onBackPressed()
        assertTrue(curfew.isFinishing)
    }
}
