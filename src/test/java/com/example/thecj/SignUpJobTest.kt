/*
 * Walks through sign-up under Robolectric: filling the form on MainActivity's sign-up screen,
 * getting a one-time code through OtpMailServer, typing it into six boxes, then checking the
 * account, the stored profile and what gets logged. openSignUp must run first because activity is
 * lateinit. view always searches the fragment the navigation host shows now, so the same id
 * resolves on whichever screen is current. mailedOtp reads the code from the server's recorded
 * mails, so a test can only go on once the request has reached the server. The other tests check
 * the order of the form's checks and that OTP failures leave no account and no profile behind.
 */
package com.example.thecj

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.example.thecj.activities.MainActivity
import com.example.thecj.activities.MainScreen
import com.example.thecj.dataclasses.Profile
import com.example.thecj.fragments.SignUpFragmentDirections
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.OtpMailServer

class SignUpJobTest : JobTestBase() {

    private lateinit var activity: MainActivity

    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)

    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** Opens the sign-up form from the login screen, as a user taps "Sign up". */
    private fun openSignUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        view<View>(R.id.btnSignUp).performClick()
        idle()
    }

    private fun submit(name: String, email: String, password: String, confirm: String, year: String, branch: String) {
        // Clearing earlier toasts means each check sees only this submit's toast, and
        // shownToastCount starts at 0.
        ShadowToast.reset()
        view<EditText>(R.id.etName).setText(name)
        view<EditText>(R.id.etEmail).setText(email)
        view<EditText>(R.id.etPassword).setText(password)
        view<EditText>(R.id.etConfirmPassword).setText(confirm)
        // Passing false as the filter sets the dropdown's text without opening its suggestion
        // list.
        view<AutoCompleteTextView>(R.id.yearAutoComplete).setText(year, false)
        view<AutoCompleteTextView>(R.id.branchAutoComplete).setText(branch, false)
        view<View>(R.id.btnSign).performClick()
        idle()
    }

    /** Waits for the OTP screen to get the server's answer; returns the code mailed to [email]. */
    private fun mailedOtp(email: String): String {
        // Keeps waiting for up to 50 rounds while the verify button has no click listener; once it
        // has one, the remaining rounds do nothing.
        repeat(50) { if (!view<View>(R.id.btnVerify).hasOnClickListeners()) idle(1) }
        // Each mail is recorded as a line starting "to=<address> " and containing "otp=<code>";
        // the latest one for this address wins, so a second request in the same test reads the new
        // code.
        return OtpMailServer.mails.last { it.startsWith("to=$email ") }.substringAfter("otp=")
    }

    private fun typeOtp(code: String) {
        // Each of the six boxes gets one character, and a shorter code leaves the trailing boxes
        // empty, as the incomplete-code case needs.
        listOf(R.id.Inputcode1, R.id.Inputcode2, R.id.Inputcode3, R.id.Inputcode4, R.id.Inputcode5, R.id.Inputcode6)
            .forEachIndexed { i, id -> view<EditText>(id).setText(code.getOrNull(i)?.toString() ?: "") }
        view<View>(R.id.btnVerify).performClick()
        idle()
    }

    @Test
    fun signUpWithMailedOtpCreatesAccountAndProfile() {
        val httpLog = Logger.getLogger("okhttp3.OkHttpClient")
        val logged = mutableListOf<String>()
        // Collects every message published on that java.util.logging logger; the list is guarded
        // because publish may be called off the test thread.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(logged) { logged += record.message } }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(handler)
        openSignUp()
        submit("Asha Rao", "asha@gmail.com", "pass123", "pass123", "2nd year", "IT")
        assertEquals(R.id.otpEmailFragment, nav.currentDestination?.id)

        val code = mailedOtp("asha@gmail.com")
        typeOtp(code)
        // Detached before the assertions so that nothing more is added while they run.
        httpLog.removeHandler(handler)
        // The request is logged, but not the address or the code.
        assertTrue(logged.any { it.contains("mail/generateotp") })
        assertTrue(logged.none { it.contains("asha@gmail.com") || it.contains(code) })

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("asha@gmail.com", user.email)
        val stored = FirebaseFirestore.getInstance().collection("profiles").document(user.uid).get().result
            .toObject(Profile::class.java)!!
        assertEquals(listOf("Asha Rao", "2nd year", "IT", "asha@gmail.com"), listOf(stored.name, stored.year, stored.branch, stored.email))
        assertEquals("Successfully signed up!", ShadowToast.getTextOfLatestToast())
        // A successful sign-up starts MainScreen, checked through the class name of the recorded
        // intent.
        assertEquals(MainScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signUpChecksRunInOrderAndReportOnlyTheFirstFailure() {
        openSignUp()
        val fillAll = "Please fill all the required fields."

        // A missing field: the field is flagged, later fields and checks are not.
        submit("", "bob@yahoo.com", "pass123", "other", "2nd year", "IT")
        // The name is checked first, so the email, which is also not Gmail, gets no error.
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast())
        assertEquals("This field is required", view<EditText>(R.id.etName).error)
        assertNull(view<EditText>(R.id.etEmail).error)

        // Year or branch still showing its prompt counts as a missing field.
        submit("Bob", "bob@yahoo.com", "pass123", "other", "Current year", "IT")
        // The prompts "Current year" and "Branch" count as empty, the same as a blank field.
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast())
        assertNull(view<EditText>(R.id.etEmail).error)
        submit("Bob", "bob@gmail.com", "pass123", "pass123", "2nd year", "Branch")
        assertEquals(fillAll, ShadowToast.getTextOfLatestToast())

        // Not Gmail: the email is flagged, the password mismatch is not reported.
        submit("Bob", "bob@yahoo.com", "pass123", "other", "2nd year", "IT")
        assertEquals("Use email from Gmail only.", view<EditText>(R.id.etEmail).error)
        // A non-Gmail address is reported only as a field error, and no toast has been shown since
        // the reset.
        assertEquals(0, ShadowToast.shownToastCount())

        submit("Bob", "bob@gmail.com", "pass123", "other", "2nd year", "IT")
        // Only once every earlier check passes is the mismatch reported, and only as a toast.
        assertEquals("Confirm password is not same as your password!", ShadowToast.getTextOfLatestToast())

        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
        // None of the failing submits reached the OTP step, so no mail was sent for them.
        assertEquals(emptyList<String>(), OtpMailServer.mails.filter { it.contains("bob@") })
    }

    @Test
    fun otpErrorsGoBackToTheFormWithoutAnAccount() {
        openSignUp()
        submit("Cara", "cara@gmail.com", "pass123", "pass123", "1st year", "ECE")
        val code = mailedOtp("cara@gmail.com")

        // An incomplete code is refused on the spot.
        typeOtp(code.dropLast(1))
        assertEquals("Please fill in the OTP", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.otpEmailFragment, nav.currentDestination?.id)

        // A wrong code: toast and back to the form.
        typeOtp(if (code == "111111") "222222" else "111111")
        assertEquals("Wrong OTP!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)

        // The server refuses the request (no address): toast and back.
        nav.navigate(SignUpFragmentDirections.actionSignUpFragmentToOtpEmailFragment(
            Profile("Cara", "1st year", "", "", "", "ECE", false, "")).setPassword("pass123"))
        // Waits up to 50 rounds while the OTP screen is still shown; leaving it is the sign that
        // the error has been handled.
        repeat(50) { if (nav.currentDestination?.id == R.id.otpEmailFragment) idle(1) }
        assertEquals("An error has occurred!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)

        // A password under six characters: the right code, then the service's refusal.
        submit("Cara", "cara@gmail.com", "pass1", "pass1", "1st year", "ECE")
        // Five characters pass the form and the code checks out, so the toast carries the sign-up
        // exception text from FirebaseAuth.
        typeOtp(mailedOtp("cara@gmail.com"))
        assertEquals("The given password is invalid. [ Password should be at least 6 characters ]",
            ShadowToast.getTextOfLatestToast())

        // After every failure in this test, no user is signed in and the profiles collection stays
        // empty.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(0, FirebaseFirestore.getInstance().collection("profiles").get().result.size())
    }
}
