/*
 * Gives every job test the same starting point and a few drivers. Before each test, freshApp
 * starts the two local HTTP servers and publishes their URLs as system properties. It then resets
 * the Firebase singletons, marks the device online and grants the notification permission.
 * Subclasses seed data with signedInUser, change connectivity with setOnline, let asynchronous
 * work finish with idle, and step into activities that another activity started with follow.
 */
package com.example.thecj

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.example.thecj.dataclasses.Profile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.AttendanceServer
import standin.server.OtpMailServer

/** Runs each job on a fresh app: stores emptied, device online, stand-in servers on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
abstract class JobTestBase {

    /**
     * The Robolectric application of the running test, read again on every access.
     */
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshApp() {
        // Each start() returns a base URL, published under its property name before any activity
        // is built.
        System.setProperty("thecj.otp.url", OtpMailServer.start())
        System.setProperty("thecj.attendance.url", AttendanceServer.start())
        FirebaseFirestore.reset()
        FirebaseAuth.reset()
        FirebaseStorage.reset()
        FirebaseRemoteConfig.reset()
        // Online by default; a test that needs to be offline calls setOnline(false) after this.
        setOnline(true)
        // Granted here so a launch never prompts; a test that wants the prompt denies it again.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    fun setOnline(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Offline is an active network whose capabilities lack INTERNET, not the absence of a
        // network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Only the stored capabilities change and no network callback is called, so a test that
        // needs callbacks invokes them itself.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Lets the main looper and the background work (IO dispatcher, servers) settle. */
    fun idle(rounds: Int = 5) {
        // Each round drains the main looper and then sleeps 100 ms of real time so other threads
        // can post back; the default five rounds take about half a second.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // A last drain runs whatever the final sleep let background threads post.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Creates an account with its profile in `profiles/<uid>` and signs it in; returns the uid. */
    fun signedInUser(email: String = "member@gmail.com", password: String = "secret1", name: String = "Member"): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val profile = Profile(name, "2nd year", "", "", "", "CSE", false, email)
        FirebaseFirestore.getInstance().collection("profiles").document(uid).set(profile).result
        PreferenceManager.saveUserProfile(app, profile)
        return uid
    }

    /** The activity the given one started last, built and shown. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Reading nextStartedActivity consumes that intent, so it is not seen again.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }
}
