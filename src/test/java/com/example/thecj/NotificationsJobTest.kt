/*
 * Drives MainScreen under Robolectric to check the notifications tab. Notices written to the
 * Firestore "notifications" collection must show on the pager page for their category, must appear
 * after a pull-to-refresh, and must open their links through a view intent. A second test
 * navigates to the in-app browser and checks which URLs its WebViewClient keeps and which it hands
 * to other apps as intents. Each test must call openNotifications first, since activity is
 * lateinit and both nav and screen read through it. The helpers look views up through the fragment
 * the navigation host currently shows, so the lookups follow every navigation.
 */
package com.example.thecj

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.example.thecj.activities.MainScreen
import com.example.thecj.dataclasses.Notification
import com.example.thecj.fragments.GeneralNotificationsFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationsJobTest : JobTestBase() {

    private lateinit var activity: MainScreen

    /**
     * Looked up on every read rather than cached, so it always uses the activity set by the latest
     * openNotifications.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_mainscreen)

    /**
     * Resolves the fragment the nav host is displaying right now; the two non-null assertions make
     * a lookup fail at once if the host has no primary fragment yet.
     */
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_mainscreen)!!
            .childFragmentManager.primaryNavigationFragment!!

    private fun post(id: String, category: String, title: String, createdAt: String, link: String = "") {
        // The Notification arguments are positional: the notice text is built from the title, the
        // type is fixed to TEXT, and an empty link means the row has nothing to open. Taking the
        // task's result makes an unfinished or failed write surface here rather than later in an
        // assertion.
        FirebaseFirestore.getInstance().collection("notifications").document(id)
            .set(Notification(id, "About $title", createdAt, "TEXT", "", title, link, category)).result
    }

    /** Signed in, MainScreen open on its notifications tab. */
    private fun openNotifications() {
        signedInUser()
        // setup() takes the activity through create, start and resume before the bottom navigation
        // is changed.
        activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        idle()
        // Setting selectedItemId follows the same path as a tap on the bottom bar, so the nav
        // graph moves to the notifications destination.
        activity.findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.genNotificationsFragment
        idle()
    }

    /** The page the pager shows: the only resumed one. */
    private fun currentPage(): View = screen.childFragmentManager.fragments.single { it.isResumed }.requireView()

    /** The titles shown in the list of the page at [index]. */
    private fun titlesOnPage(index: Int): List<String> {
        val pager = screen.requireView().findViewById<ViewPager>(R.id.viewPager)
        // Switching the pager leaves only the chosen page resumed, which currentPage relies on;
        // idle lets the switch settle before the list is read.
        pager.currentItem = index
        idle()
        val list = currentPage().findViewById<RecyclerView>(R.id.rvNotifications)
        // Only rows the RecyclerView has laid out are read, so a long list yields just its visible
        // titles, in display order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvNotificationTitle).text.toString() }
    }

    /** A downward drag on the list, as a user pulls to refresh. */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // One timestamp serves as both down time and event time for every event, so they all
        // belong to one gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 50f)
        // Ten moves, from y 100 to y 1000, stretch the drag to 950 pixels below the down point at
        // y 50 before the release.
        for (y in 100..1000 step 100) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1000f)
        // The spinner then settles in an animation whose end, on a device the next frames, calls the refresh.
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.single { it.animation != null }
        // getMethod finds only public methods, so onAnimationEnd must be public on the spinner's
        // class or a supertype; invoking it fires the refresh now instead of waiting for frames
        // the test never draws.
        spinner.javaClass.getMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        idle()
    }

    @Test
    fun eachTabShowsItsCategoryRefreshesOnPullAndOpensLinks() {
        // Each category gets one notice, so every page should hold exactly one row; only the
        // General notice carries a link, which the end of the test uses.
        post("n1", "General", "Club meet", "01-10-2026 10:00:00", link = "https://club.example/meet")
        post("n2", "Web", "Web workshop", "01-11-2026 10:00:00")
        post("n3", "Android", "Android jam", "01-12-2026 10:00:00")
        post("n4", "ML", "ML reading group", "01-13-2026 10:00:00")
        openNotifications()
        assertEquals(R.id.genNotificationsFragment, nav.currentDestination?.id)
        // Four tabs are expected, one per category, matching the four pages read below.
        assertEquals(4, screen.requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)

        assertEquals(listOf("Club meet"), titlesOnPage(0))
        assertEquals(listOf("Web workshop"), titlesOnPage(1))
        assertEquals(listOf("Android jam"), titlesOnPage(2))
        assertEquals(listOf("ML reading group"), titlesOnPage(3))

        // Returns to the General page so that the pull acts on its list.
        titlesOnPage(0)
        // Written after the page has loaded, so it can only appear through the refresh.
        post("n5", "General", "Hackathon", "01-14-2026 10:00:00")
        pullToRefresh(currentPage().findViewById(R.id.swipeRefreshLayout))
        // Hackathon, created later than Club meet, must be listed above it.
        assertEquals(listOf("Hackathon", "Club meet"), titlesOnPage(0))
        // The spinner must stop once the reload has finished.
        assertFalse(currentPage().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)

        // A row with a link opens it in whichever app views it.
        currentPage().findViewById<RecyclerView>(R.id.rvNotifications).getChildAt(1).findViewById<View>(R.id.llimage).performClick()
        // After the refresh, row 1 is Club meet. Robolectric records the started intent instead of
        // launching anything, and nextStartedActivity takes that intent off the queue.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://club.example/meet"), opened.data)
    }

    @Test
    fun browserLoadsItsLinkAndHandsAppSchemesToOtherApps() {
        openNotifications()
        // The Safe Args direction carries the URL as an argument, and the browser fragment is
        // expected to load it when it is created.
        nav.navigate(GeneralNotificationsFragmentDirections.actionNotificationsFragmentToBrowserFragment()
            .setUrlLink("https://club.example/event"))
        idle()
        assertEquals(R.id.browserFragment, nav.currentDestination?.id)
        val web = screen.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://club.example/event", shadowOf(web).lastLoadedUrl)

        // This is the client the fragment installed, so open runs the same decision the WebView
        // makes for a navigation.
        val client = shadowOf(web).webViewClient
        fun open(url: String) = client.shouldOverrideUrlLoading(web, url)

        // An intent:// link loads its browser fallback; without one the WebView keeps it.
        assertTrue(open("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fclub.example%2Ffallback;end"))
        // The fallback is percent-encoded inside the intent URI and must be loaded in decoded
        // form.
        assertEquals("https://club.example/fallback", shadowOf(web).lastLoadedUrl)
        assertFalse(open("intent://scan/#Intent;scheme=zxing;end"))

        // Returning true means the WebView does not load the URL itself; an intent is started
        // instead.
        assertTrue(open("whatsapp://send?text=hi"))
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("whatsapp://send?text=hi", it.dataString)
        }
        // tel links must go out as ACTION_DIAL, which opens the dialer without placing a call.
        assertTrue(open("tel:5550100"))
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:5550100", it.dataString)
        }
        assertTrue(open("mailto:club@gmail.com?subject=Meet"))
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("mailto:club@gmail.com?subject=Meet", it.dataString)
        }
        // Ordinary pages stay in the WebView.
        assertFalse(open("https://club.example/other"))
        // The https load queued nothing, and this also confirms that the three earlier intents
        // were all consumed.
        assertNull(shadowOf(activity).nextStartedActivity)

        // On a device without the app for a link, the link is dropped and the page stays.
        shadowOf(app).checkActivities(true)
        // checkActivities(true) makes Robolectric throw when no activity resolves a started
        // intent. The client must still return true, and the browser must stay the current
        // destination.
        assertTrue(open("whatsapp://send?text=hi"))
        assertEquals(R.id.browserFragment, nav.currentDestination?.id)
    }

    @Test
    fun rowsScrolledIntoViewOpenOnlyTheirOwnLinks() {
        // Its createdAt is the latest, so the linked row sits at the top and the plain rows follow
        // it.
        post("n0", "General", "With link", "01-31-2026 10:00:00", link = "https://club.example/meet")
        // Nine notices without links, with days zero-padded from 01 to 09, make the list longer
        // than the screen.
        for (day in 1..9) post("n$day", "General", "Plain $day", "01-%02d-2026 09:00:00".format(day))
        openNotifications()
        val list = currentPage().findViewById<RecyclerView>(R.id.rvNotifications)
        assertEquals("With link", list.getChildAt(0).findViewById<TextView>(R.id.tvNotificationTitle).text.toString())

        // scrolled down as a finger does, so rows leaving the top are reused at the bottom
        repeat(20) { list.scrollBy(0, 50) }
        idle()
        // No view holder at position 0 shows that the linked row has scrolled off and its view may
        // now be bound to another notice.
        assertNull(list.findViewHolderForAdapterPosition(0))
        // Clicking every row on screen must start nothing, so each reused row has to carry only
        // its current notice's link.
        for (i in 0 until list.childCount) list.getChildAt(i).findViewById<View>(R.id.llimage).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
