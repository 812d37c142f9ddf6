/*
 * Drives the login and forgot-password forms of MainActivity against the Firebase test instances.
 * account seeds a signed-out user whose profile exists only in Firestore, launch shows the form,
 * and the helpers type into fields, click and idle. A successful login must cache the profile and
 * move to MainScreen. Each failure must leave the user on the form with the field error or toast
 * the code shows, any progress dialog closed, and nothing sent or cached.
 */
package com.example.thecj

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.example.thecj.activities.MainActivity
import com.example.thecj.activities.MainScreen
import com.example.thecj.dataclasses.Profile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Log in and forgot password, with their error paths. */
class LoginJobTest : JobTestBase() {

    /**
     * The profile a successful login must fetch and cache; compared with equals against the cached
     * copy.
     */
    private val profile = Profile("Asha", "3rd year", "Kotlin", "", "", "IT", false, "asha@gmail.com")

    /** An account with its profile in Firestore, signed out, nothing cached. */
    private fun account() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("asha@gmail.com", "pass123").result
        FirebaseFirestore.getInstance().collection("profiles").document(auth.uid!!).set(profile).result
        // Signed out and never cached, so MainActivity stays on the login form and does not
        // forward to MainScreen.
        auth.signOut()
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun MainActivity.logIn(email: String, password: String) {
        // Both fields are always set, even to empty text, so each empty-field case runs with the
        // other field filled.
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPassword).setText(password)
        findViewById<android.view.View>(R.id.btnLogin).performClick()
        idle()
    }

    private fun MainActivity.resetPassword(email: String) {
        findViewById<EditText>(R.id.etForgotEmail).setText(email)
        findViewById<android.view.View>(R.id.btnResetPassword).performClick()
        idle()
    }

    /**
     * Returns the activity through also, so the call chains straight after launch().
     */
    private fun MainActivity.openForgotPassword() = also {
        findViewById<TextView>(R.id.tvForgotPassword).performClick()
        idle()
    }

    @Test
    fun logInCachesProfileAndOpensMainScreen() {
        account()
        val activity = launch()
        activity.logIn("asha@gmail.com", "pass123")
        assertEquals(profile, PreferenceManager.getUserProfile(app))
        assertEquals("Logged In!", ShadowToast.getTextOfLatestToast())
        assertEquals(MainScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun logInErrorsStayOnLoginScreen() {
        account()
        val activity = launch()
        activity.logIn("", "pass123")
        assertEquals("This field is required", activity.findViewById<EditText>(R.id.etEmail).error)
        activity.logIn("asha@gmail.com", "")
        assertEquals("This field is required", activity.findViewById<EditText>(R.id.etPassword).error)
        // No dialog has been shown yet: both empty-field cases are rejected before any request
        // starts.
        assertNull(ShadowDialog.getLatestDialog())

        activity.logIn("asha@gmail.com", "wrong12")
        // The auth error message is shown as it comes, and the progress dialog opened for the
        // request is dismissed.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(PreferenceManager.getUserProfile(app))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun forgotPasswordSendsResetMail() {
        account()
        val activity = launch().openForgotPassword()
        activity.resetPassword("asha@gmail.com")
        // sentPasswordResetEmails records each reset request the auth instance accepted.
        assertEquals(listOf("asha@gmail.com"), FirebaseAuth.sentPasswordResetEmails)
        assertEquals("Password reset email sent!", ShadowToast.getTextOfLatestToast())
        // On success the field is cleared.
        assertEquals("", activity.findViewById<EditText>(R.id.etForgotEmail).text.toString())
    }

    @Test
    fun leavingForgotPasswordBeforeTheAnswerComesIsSafe() {
        account()
        val activity = launch().openForgotPassword()
        activity.findViewById<EditText>(R.id.etForgotEmail).setText("asha@gmail.com")
        activity.findViewById<android.view.View>(R.id.btnResetPassword).performClick()
        // The form is left right after the click, and pending transactions run so its view is gone
        // before the answer arrives.
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).popBackStack()
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.executePendingTransactions()
        idle()
        // The answer still lands: the mail is recorded, the dialog is closed and the login form is
        // back, with no crash from the late callback.
        assertEquals(listOf("asha@gmail.com"), FirebaseAuth.sentPasswordResetEmails)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotNull(activity.findViewById(R.id.btnLogin))
    }

    @Test
    fun forgotPasswordErrorsSendNothing() {
        account()
        val activity = launch().openForgotPassword()
        activity.resetPassword("")
        // An empty address gives a toast without a request.
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast())
        activity.resetPassword("nobody@gmail.com")
        // An unknown address fails with a generic toast, keeps the typed text and closes the
        // dialog.
        assertEquals("Error Occured", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("nobody@gmail.com", activity.findViewById<EditText>(R.id.etForgotEmail).text.toString())
        assertTrue(FirebaseAuth.sentPasswordResetEmails.isEmpty())
    }
}
