/*
 * Exercises the feedback wall and the write-feedback flow of MainScreen on Robolectric, with
 * Feedback documents seeded in Firestore. Documents whose createdAt begins with true- are approved
 * and shown. The tests check that the wall lists only approved feedback and that a member can
 * claim only feedback meant for their own profile. They also check that posting needs a chosen
 * member other than oneself and at least 50 characters. Helpers open the wall, reach the write
 * screen, pick a recipient and find rows by their text.
 */
package com.example.thecj

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.activities.MainScreen
import com.example.thecj.dataclasses.Feedback
import com.example.thecj.dataclasses.Profile
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FeedbackJobTest : JobTestBase() {

    private val store get() = FirebaseFirestore.getInstance()
    /**
     * A profile distinct from the signed-in one, used both as a recipient and as the target of
     * someone else's feedback.
     */
    private val other = Profile("Other", "3rd year", "", "", "", "ECE", false, "other@gmail.com")
    /**
     * 71 characters long, so it clears the 50-character minimum; take(49) in the last test falls
     * one short.
     */
    private val longText = "Your talk on recursion was clear and the examples helped a lot, thanks!"

    private fun seedFeedback(id: String, createdAt: String, meantFor: Profile, claimed: Boolean = false) {
        store.collection("feedbacks").document(id)
            .set(Feedback("someone", id, "Feedback $id", "2nd year", createdAt, claimed, meantFor)).result
    }

    private fun openFeedbackWall(): MainScreen {
        val activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.theFeedbackWallFragment
        idle()
        return activity
    }

    private fun destination(activity: MainScreen) =
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_mainscreen).currentDestination?.id

    /** Taps the button on the wall and lets its opening animation run to the write screen. */
    private fun openWriteScreen(activity: MainScreen) {
        activity.findViewById<View>(R.id.addPicture_fab).performClick()
        // Advances the main looper by one second in 100 ms steps, so the button's animation
        // finishes before navigation is checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        idle()
        assertEquals(R.id.writeFeedbackFragment, destination(activity))
    }

    /** Opens the member list from the write screen and taps the member with that name. */
    private fun chooseRecipient(activity: MainScreen, name: String) {
        activity.findViewById<View>(R.id.ll).performClick()
        idle()
        row(activity, name).findViewById<View>(R.id.LLNameImage).performClick()
        idle()
    }

    private fun row(activity: MainScreen, text: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.shimmerRv)
        // Both lists use the same RecyclerView id, so a row matches on either the member name or
        // the feedback text; the ?. skips rows that lack one of them.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { row ->
            listOf(R.id.tvName, R.id.tvFeedbackItemText).any { row.findViewById<TextView>(it)?.text == text }
        }
    }

    /**
     * Returns the raw field, so the tests compare it with true or false directly.
     */
    private fun claimed(id: String) = store.collection("feedbacks").document(id).get().result.get("claimedStatus")

    @Test
    fun feedbackWallPagesApprovedFeedbacksAndClaimsOneMeantForMe() {
        signedInUser()
        val me = PreferenceManager.getUserProfile(app)!!
        // Only f6 is meant for the signed-in member; the pending one is theirs too but must not
        // appear.
        for (i in 1..6) seedFeedback("f$i", "true-12-0$i-2026 10:00:00", if (i == 6) me else other)
        seedFeedback("pending", "false-12-07-2026 10:00:00", me)
        val activity = openFeedbackWall()

        val intro = activity.supportFragmentManager.findFragmentByTag("Feedback wall Dialog") as DialogFragment
        assertTrue(intro.dialog!!.isShowing)
        val rv = activity.findViewById<RecyclerView>(R.id.shimmerRv)
        // Scrolling to the last position twice lets any further rows load. A count of 6 then shows
        // every approved feedback listed and the pending one left out.
        rv.scrollToPosition(5)
        idle()
        rv.scrollToPosition(5)
        idle()
        assertEquals(6, rv.adapter!!.itemCount)
        rv.scrollToPosition(0)
        idle()

        row(activity, "Feedback f6").findViewById<View>(R.id.llBtnClaim).performClick()
        idle()
        assertEquals(true, claimed("f6"))
        assertEquals("Claimed! This message's for you.", ShadowToast.getTextOfLatestToast())
        assertEquals("Claimed", row(activity, "Feedback f6").findViewById<TextView>(R.id.tvStatusIsClaimed).text)
    }

    @Test
    fun feedbackMeantForSomeoneElseCannotBeClaimed() {
        signedInUser()
        seedFeedback("theirs", "true-12-01-2026 10:00:00", other)
        val activity = openFeedbackWall()

        row(activity, "Feedback theirs").findViewById<View>(R.id.llBtnClaim).performClick()
        idle()
        assertEquals(false, claimed("theirs"))
        // No toast appears at all: the tap is refused silently and the label stays unchanged.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals("Not Claimed Yet", row(activity, "Feedback theirs").findViewById<TextView>(R.id.tvStatusIsClaimed).text)
    }

    @Test
    fun writingFeedbackToAChosenMemberPostsIt() {
        val uid = signedInUser()
        store.collection("profiles").document("other-uid").set(other).result
        val activity = openFeedbackWall()
        openWriteScreen(activity)

        chooseRecipient(activity, "Other")
        // The picked member shows as the name on one line and branch - year on the next.
        assertEquals("Other\nECE - 3rd year", activity.findViewById<TextView>(R.id.tvName).text)
        activity.findViewById<EditText>(R.id.et_caption).setText(longText)
        activity.findViewById<View>(R.id.btnPost).performClick()
        idle()

        val posted = store.collection("feedbacks").get().result.toObjects(Feedback::class.java).single()
        // The stored year is 2nd year, not the recipient's 3rd year, and the new feedback starts
        // unclaimed.
        assertEquals(listOf(uid, longText, "2nd year", other, false),
            listOf(posted.userId, posted.feedbackText, posted.year, posted.meantFor, posted.claimedStatus))
        // New feedback begins with false-, so it waits for approval before the wall would list it.
        assertTrue(posted.createdAt.startsWith("false-"))
        assertEquals("Added Successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.theFeedbackWallFragment, destination(activity))
    }

    @Test
    fun feedbackNeedsAnotherMemberAndFiftyCharacters() {
        signedInUser()
        store.collection("profiles").document("other-uid").set(other).result
        val activity = openFeedbackWall()
        openWriteScreen(activity)
        val text = activity.findViewById<EditText>(R.id.et_caption)
        val post = activity.findViewById<View>(R.id.btnPost)

        text.setText(longText)
        post.performClick()
        // Posting before a recipient is picked is refused first, even with enough text.
        assertEquals("You need to fill all the required things.", ShadowToast.getTextOfLatestToast())

        // Member is the signed-in profile's name, as the toast shows; the back press leaves the
        // member list.
        chooseRecipient(activity, "Member")
        assertEquals("Can't select your own profile", ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        chooseRecipient(activity, "Other")
        activity.findViewById<EditText>(R.id.et_caption).setText(longText.take(49))
        activity.findViewById<View>(R.id.btnPost).performClick()
        assertEquals("Minimum 50 characters are required.", ShadowToast.getTextOfLatestToast())
        // None of the refused attempts reached Firestore.
        assertEquals(0, store.collection("feedbacks").get().result.size())
    }
}
