/*
 * Checks MainScreen's polls tab against polls written straight into the Firestore "polls"
 * collection as plain maps. seedPoll derives createdAt from the current clock, so whether a poll
 * counts as open depends on minutesAgo against validityInMinutes at render time. card scrolls the
 * RecyclerView until a poll's row is bound and returns that row, and option finds one choice
 * inside it. The text extension reads only visible TextViews and returns null for hidden ones. The
 * tests cover voting and its stored result, the open or closed state, vote shares, and the intro
 * dialog surviving a rotation.
 */
package com.example.thecj

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.activities.MainScreen
import com.example.thecj.adapters.PollsAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PollsJobTest : JobTestBase() {

    private val polls get() = FirebaseFirestore.getInstance().collection("polls")

    /** A poll created the given minutes ago, open for `validity` minutes. */
    private fun seedPoll(id: String, minutesAgo: Int, validity: Int, options: Map<String, Int>, votedBy: Map<String, String> = mapOf()) {
        // For example, minutesAgo 29 gives a time 1,740,000 ms before now, computed in Long and
        // formatted month-day-year with a 24-hour clock.
        val createdAt = SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Date(Date().time - minutesAgo * 60_000L))
        // totalVotes is stored as the sum of the option counts, so each seeded poll starts
        // consistent with its options.
        polls.document(id).set(
            mapOf("pollId" to id, "title" to "Poll $id", "createdAt" to createdAt, "validityInMinutes" to validity,
                "totalVotes" to options.values.sum(), "options" to options, "votedBy" to votedBy)
        ).result
    }

    private fun openPolls(): MainScreen {
        val activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.pollsFragment
        idle()
        return activity
    }

    private fun card(activity: MainScreen, title: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.rvPolls)
        // Scrolls to the adapter index of the first poll with that title; the row must then be
        // among the bound children, or first throws.
        rv.scrollToPosition((rv.adapter as PollsAdapter).pollList.indexOfFirst { it.title == title })
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvPollHeading).text == title }
    }

    private fun option(card: View, name: String): View {
        // The options sit in a LinearLayout that is the first child of llPolls.
        val rows = card.findViewById<LinearLayout>(R.id.llPolls).getChildAt(0) as LinearLayout
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvOptionNameCenter).text == name }
    }

    /**
     * Returns null for a TextView that is not VISIBLE, so tests can assert that a field such as
     * the percentage is hidden.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun votingOnAnActivePollStoresTheVoteAndShowsResults() {
        val uid = signedInUser()
        // Eleven polls are seeded, but ten items are expected below, with the newest poll among
        // them.
        for (i in 1..10) seedPoll("old$i", 10 + i, 60, mapOf("A" to 0))
        seedPoll("new", 1, 60, mapOf("Yes-sure" to 0, "No" to 0))
        val activity = openPolls()

        // The intro dialog is found by its fragment tag, which the rotation test also relies on.
        val intro = activity.supportFragmentManager.findFragmentByTag("Poll Dialog") as DialogFragment
        assertTrue(intro.dialog!!.isShowing)
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.rvPolls).adapter!!.itemCount)
        // Before a vote on an open poll, the percentage stays hidden.
        assertEquals(null, option(card(activity, "Poll new"), "Yes-sure").text(R.id.tvPollPercentage))

        option(card(activity, "Poll new"), "Yes-sure").performClick()
        idle()

        val stored = polls.document("new").get().result
        // Firestore returns integers as Long, hence 1L.
        assertEquals(1L, stored.get("totalVotes"))
        assertEquals(mapOf("Yes-sure" to 1L, "No" to 0L), stored.get("options"))
        assertEquals(mapOf(uid to "Yes-sure"), stored.get("votedBy"))
        val shown = option(card(activity, "Poll new"), "Yes-sure")
        assertEquals("Yes-sure \u2705", shown.text(R.id.tvOptionNameStart))
        // One vote out of a total of one shows as 100.0%.
        assertEquals("100.0%", shown.text(R.id.tvPollPercentage))
    }

    @Test
    fun pollIsOpenWithinItsValidityAndResultsShowEachOptionsShare() {
        val uid = signedInUser()
        // Opened 29 minutes into a 30-minute window, so it is still open; "closed" at 31 minutes
        // is past its window.
        seedPoll("open", 29, 30, mapOf("A" to 1, "B" to 2))
        seedPoll("voted", 5, 30, mapOf("A" to 1, "B" to 2), mapOf("x" to "A", "y" to "B", uid to "B"))
        seedPoll("closed", 31, 30, mapOf("A" to 1, "B" to 2))
        seedPoll("votedClosed", 31, 30, mapOf("A" to 1, "B" to 2), mapOf(uid to "B"))
        seedPoll("monthLong", 60 * 24, 60 * 24 * 30, mapOf("A" to 0))
        val activity = openPolls()

        val open = card(activity, "Poll open")
        assertEquals("\uD83D\uDFE2 ACTIVE", open.text(R.id.tvIsPollActive))
        assertEquals(null, option(open, "A").text(R.id.tvPollPercentage))

        val closed = card(activity, "Poll closed")
        assertEquals("\uD83D\uDD34 INACTIVE", closed.text(R.id.tvIsPollActive))
        assertEquals("A", option(closed, "A").text(R.id.tvOptionNameStart))
        // A share is the option count over the total: 1 of 3 shows 33.33% and 2 of 3 shows 66.67%.
        // The shares appear here without a vote because the poll has closed.
        assertEquals("33.33%", option(closed, "A").text(R.id.tvPollPercentage))
        assertEquals("66.67%", option(closed, "B").text(R.id.tvPollPercentage))

        val voted = card(activity, "Poll voted")
        // This poll is still open, and the check mark marks only the current user's choice, B.
        assertEquals("\uD83D\uDFE2 ACTIVE", voted.text(R.id.tvIsPollActive))
        assertEquals("B \u2705", option(voted, "B").text(R.id.tvOptionNameStart))
        assertEquals("A", option(voted, "A").text(R.id.tvOptionNameStart))
        val votedClosed = card(activity, "Poll votedClosed")
        assertEquals("B \u2705", option(votedClosed, "B").text(R.id.tvOptionNameStart))
        // A closed poll the user voted in shows both the check mark and the shares.
        assertEquals("33.33%", option(votedClosed, "A").text(R.id.tvPollPercentage))

        // Created 1,440 minutes ago with a window of 43,200 minutes, so it is still open.
        assertEquals("\uD83D\uDFE2 ACTIVE", card(activity, "Poll monthLong").text(R.id.tvIsPollActive))
    }

    @Test
    fun introDialogStaysThroughARotation() {
        signedInUser()
        seedPoll("p", 1, 60, mapOf("A" to 0))
        // The controller is kept so that recreate can run the same activity through a
        // configuration change.
        val screen = Robolectric.buildActivity(MainScreen::class.java).setup()
        idle()
        screen.get().findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.pollsFragment
        idle()
        // recreate destroys and rebuilds the activity; the fragment manager must restore the
        // dialog fragment and show it again.
        screen.recreate()
        idle()
        val intro = screen.get().supportFragmentManager.findFragmentByTag("Poll Dialog") as DialogFragment
        assertTrue(intro.dialog!!.isShowing)
    }
}
