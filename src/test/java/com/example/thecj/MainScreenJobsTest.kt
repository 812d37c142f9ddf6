/*
 * Runs MainScreen end to end under Robolectric. It covers bottom-bar navigation and the update
 * prompt, and the wall's approved posts with likes, shares, paging and pull to refresh. It also
 * covers photo upload through the gallery and crop screens, the user's own profile and another
 * user's profile. Top-level helpers seed posts into Firestore, advance the main looper clock with
 * settle, poll with waitFor, reach the fragment the nav host shows, drag a finger across a list
 * and feed a generated photo through pick and crop. Posts whose createdAt starts with true- are
 * the ones the wall lists, and those starting with false- are left out.
 */
package com.example.thecj

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.thecj.activities.MainScreen
import com.example.thecj.adapters.PostsAdapter
import com.example.thecj.dataclasses.Post
import com.example.thecj.dataclasses.Profile
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

// Shared by the MainScreen jobs below: the screen, its destinations, touch drags and the image pick.

private val store get() = FirebaseFirestore.getInstance()

/**
 * Setup runs the activity to resumed; settle then gives its navigation and animations clock time.
 */
private fun JobTestBase.openMainScreen(): MainScreen =
    Robolectric.buildActivity(MainScreen::class.java).setup().get().also { settle() }

/** Lets time pass on the main looper (animations), then the background work settle. */
private fun JobTestBase.settle() {
    // Advances the paused main looper clock by two seconds, running the delayed messages that fall
    // due in that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    idle()
}

private fun JobTestBase.waitFor(what: String, condition: () -> Boolean) {
    // Checks before each settle, so a condition that is already true costs nothing; allows up to
    // 50 rounds, each at least two simulated seconds plus idle's real sleeps. The condition may
    // act as well as check, as the drag loops below do.
    repeat(50) { if (condition()) return; settle() }
    throw AssertionError("timed out waiting for $what")
}

private fun MainScreen.destination() =
    Navigation.findNavController(this, R.id.nav_host_fragment_activity_mainscreen).currentDestination?.id

private fun MainScreen.screen(): Fragment = supportFragmentManager
    .findFragmentById(R.id.nav_host_fragment_activity_mainscreen)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Only valid while the wall is the destination shown.
 */
private fun MainScreen.posts(): RecyclerView = screen().requireView().findViewById(R.id.shimmerRv)

/**
 * Includes the footer item the adapter appends while more pages may come.
 */
private fun RecyclerView.items(): List<Post> = (adapter as PostsAdapter).getCurrentPostItems()

private fun post(id: String, createdAt: String, userId: String = "poster", name: String = "Poster $id") =
    store.collection("posts").document(id).set(
        Post(userId, id, "file:///photos/$id.jpg", createdAt, "caption $id", name, "3rd year", "IT")
    ).result

/** Drags a finger vertically across the view by dy pixels, slowly enough not to fling. */
private fun JobTestBase.drag(view: View, dy: Float) {
    val x = view.width / 2f
    // An upward drag (negative dy) starts near the bottom and a downward one near the top, so the
    // finger stays inside the view: for a 1000 px view and dy = -800, y runs from 900 to 100.
    val from = if (dy < 0) view.height * 0.9f else view.height * 0.1f
    val down = SystemClock.uptimeMillis()
    var time = down
    fun send(action: Int, y: Float) {
        // Every event shares the down time, and event times step 20 ms per send.
        val event = MotionEvent.obtain(down, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        time += 20
    }
    send(MotionEvent.ACTION_DOWN, from)
    // Twenty evenly spaced moves: with dy = -800 each step is 40 px, 20 ms apart.
    for (step in 1..20) send(MotionEvent.ACTION_MOVE, from + dy * step / 20)
    // A 500 ms pause and a last move at the same point bring the measured velocity near zero, so
    // lifting the finger does not fling.
    time += 500
    send(MotionEvent.ACTION_MOVE, from + dy)
    send(MotionEvent.ACTION_UP, from + dy)
    idle()
}

/** A 300x200 photo the gallery hands back as a content Uri. */
private fun JobTestBase.galleryPhoto(): Uri {
    val file = File(app.cacheDir, "gallery.png")
    // Real PNG bytes, so decoding and cropping work on actual pixels.
    file.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = Uri.parse("content://media/external/images/media/7")
    // The supplier opens the file again on every call, so the Uri can be read more than once.
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    return uri
}

/** After a tap that opens the gallery: picks the photo there, then runs the crop screen on it. */
private fun JobTestBase.pickAndCrop(activity: Activity) {
    val pick = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_PICK, pick.intent.action)
    // Answers the pick with RESULT_OK and the photo's Uri, as a gallery would.
    shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(galleryPhoto()))
    idle()
    // The app then asks for the crop screen; the test runs it on that intent and hands its result
    // code and intent back unchanged.
    val crop = shadowOf(activity).nextStartedActivityForResult
    val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
    shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    idle()
}

/**
 * Files written for the user under the storage root; !! fails when that folder does not exist.
 */
private fun storedFiles(uid: String) = File(FirebaseStorage.getInstance().rootFolder, uid).listFiles()!!.toList()

private fun File.isSquare(side: Int) = BitmapFactory.Options().also {
    // A bounds-only decode reads the dimensions without loading pixels.
    it.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, it)
}.let { it.outWidth == side && it.outHeight == side }

/**
 * Reads the profile document at once through result.
 */
private fun profileOf(uid: String) = store.collection("profiles").document(uid).get().result

class MainScreenJobTest : JobTestBase() {

    @Test
    fun bottomBarSwitchesTopLevelScreensAndHidesElsewhere() {
        signedInUser()
        val activity = openMainScreen()
        val bar = activity.findViewById<BottomNavigationView>(R.id.nav_view_main)
        assertEquals(R.id.theWallFragment, activity.destination())
        assertEquals(View.VISIBLE, bar.visibility)
        // remote app_version 1 is the installed version code: no update dialog
        assertNull(ShadowDialog.getLatestDialog())

        bar.selectedItemId = R.id.profileFragment
        settle()
        assertEquals(R.id.profileFragment, activity.destination())
        assertEquals(View.VISIBLE, bar.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.theWallFragment, activity.destination())
        activity.screen().requireView().findViewById<View>(R.id.addPicture_fab).performClick()
        settle()
        assertEquals(R.id.uploadFragment, activity.destination())
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun newerRemoteVersionAsksToUpdate() {
        signedInUser()
        // Remote version 2 is above the installed one, so the prompt appears as soon as the screen
        // opens.
        FirebaseRemoteConfig.setFetchedValues(mapOf("app_version" to "2"))
        val activity = openMainScreen()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Your app will be updated to the latest version : 2",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting starts an activity on the download address.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Uri.parse("https://example.com/thecj.apk"), shadowOf(activity).nextStartedActivity.data)
    }
}

/**
 * Native graphics give real bitmaps and drawing instead of shadowed ones.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TheWallJobTest : JobTestBase() {

    @Test
    fun wallShowsApprovedPostsLikesOpensPhotoAndShares() {
        val uid = signedInUser()
        post("a", "true-12-01-2026 10:00:00")
        post("b", "true-12-02-2026 10:00:00")
        // The false- post is pending and must not appear; the two approved ones come newest first.
        post("p", "false-12-03-2026 10:00:00")
        val activity = openMainScreen()
        val list = activity.posts()
        assertEquals(listOf("Poster b", "Poster a"), list.items().map { it.name })
        // Looked up again on each use, since rebinding after a like can replace the row's views.
        val row = { list.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals("Poster b", row().findViewById<TextView>(R.id.tvName).text.toString())

        val liked = { store.collection("posts").document("b").get().result }
        row().findViewById<View>(R.id.LLPostLike).performClick()
        // the button takes the next tap once the adapter's post holds the acknowledged like
        waitFor("the like") { list.items()[0].likedBy.contains(uid) }
        // The stored post counts one like, recorded against the user's uid.
        assertEquals(1L, liked().get("totalLikes"))
        assertEquals(listOf(uid), liked().get("likedBy"))
        assertEquals("1", row().findViewById<TextView>(R.id.tvLikeCount).text.toString())
        row().findViewById<View>(R.id.LLPostLike).performClick()
        // The second tap undoes the like: the count returns to 0 and the uid list empties.
        waitFor("the unlike") { liked().get("totalLikes") == 0L }
        assertEquals(emptyList<String>(), liked().get("likedBy"))
        assertEquals("0", row().findViewById<TextView>(R.id.tvLikeCount).text.toString())

        row().findViewById<View>(R.id.sharebutton).performClick()
        val share = shadowOf(activity).nextStartedActivity
        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        row().findViewById<View>(R.id.ivPostImage).performClick()
        settle()
        assertEquals(R.id.showPhotoFragment, activity.destination())
        // The photo screen receives the tapped post's image URL as its photoUrl argument.
        assertEquals("file:///photos/b.jpg", activity.screen().requireArguments().getString("photoUrl"))
    }

    @Test
    fun wallPagesFiveApprovedAtATimeWithFooterAndRefreshStartsOver() {
        signedInUser()
        // Seven approved posts, t1 oldest to t7 newest, plus two pending ones that must never
        // show.
        for (i in 1..7) post("t$i", "true-12-0$i-2026 10:00:00")
        post("f1", "false-12-08-2026 10:00:00")
        post("f2", "false-12-04-2026 11:00:00")
        val activity = openMainScreen()
        val list = activity.posts()
        // The first page holds the five newest approved posts, then a footer item with an empty
        // postId and LOADING as userId.
        assertEquals(listOf("t7", "t6", "t5", "t4", "t3", ""), list.items().map { it.postId })
        assertEquals("LOADING", list.items().last().userId)

        // Scrolling towards the end loads the rest: the last two approved posts, with no footer
        // left.
        waitFor("the second page") { drag(list, -list.height * 0.8f); list.items().size >= 7 }
        assertEquals(listOf("t7", "t6", "t5", "t4", "t3", "t2", "t1"), list.items().map { it.postId })

        // A newer approved post, which only shows after a refresh.
        post("t9", "true-12-09-2026 10:00:00")
        val pull = list.parent as SwipeRefreshLayout
        waitFor("the pull") { drag(list, list.height * 0.8f); pull.isRefreshing }
        // The spinner reports the pull to the wall's listener when its animation ends, which
        // Robolectric does not draw: the listener is called as that end would call it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").also { it.isAccessible = true }
            .get(pull) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        waitFor("the refresh") { !pull.isRefreshing }
        // A refresh starts again from the first page: t9 now leads and t3 drops to the second
        // page.
        assertEquals(listOf("t9", "t7", "t6", "t5", "t4", ""), list.items().map { it.postId })

        // A pull whose load fails (a post that can't be read) stops the spinner as well.
        store.collection("posts").document("bad").set(mapOf("postId" to "bad", "createdAt" to "true-12-10-2026 10:00:00", "totalLikes" to "many")).result
        // The unreadable post is the newest, so it falls on the first page that the pull loads.
        waitFor("the second pull") { drag(list, list.height * 0.8f); pull.isRefreshing }
        refresh.onRefresh()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "An error has ocurred." }
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun uploadButtonFollowsRemoteShowUpload() {
        signedInUser()
        // The string false in remote config hides the upload button.
        FirebaseRemoteConfig.setFetchedValues(mapOf("showUpload" to "false"))
        val fab = openMainScreen().screen().requireView().findViewById<View>(R.id.addPicture_fab)
        assertEquals(View.GONE, fab.visibility)
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadJobTest : JobTestBase() {

    /**
     * Opens the wall, taps its add button and checks that the upload screen is shown.
     */
    private fun openUpload(): MainScreen = openMainScreen().also {
        it.screen().requireView().findViewById<View>(R.id.addPicture_fab).performClick()
        settle()
        assertEquals(R.id.uploadFragment, it.destination())
    }

    @Test
    fun pickedPhotoIsCroppedSquareStoredAndPostedAsPending() {
        val uid = signedInUser()
        // Granted so the image tap leads to the gallery pick that pickAndCrop expects.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = openUpload()
        val upload = activity.screen().requireView()
        upload.findViewById<View>(R.id.iv_add_image).performClick()
        pickAndCrop(activity)
        upload.findViewById<TextView>(R.id.et_caption).text = "Hello wall"
        upload.findViewById<View>(R.id.btnPost).performClick()

        waitFor("the post") { store.collection("posts").get().result.size() == 1 }
        // The new post carries the user's uid, the cached name and a false- createdAt, so it waits
        // as pending.
        val post = store.collection("posts").get().result.toObjects(Post::class.java).single()
        assertEquals(uid, post.userId)
        assertEquals("Hello wall", post.caption)
        assertEquals("Member", post.name)
        assertTrue(post.createdAt.startsWith("false-"))
        val stored = storedFiles(uid).single()
        assertEquals(Uri.fromFile(stored).toString(), post.imageUrl)
        // The 300x200 pick is stored as a 200x200 square, the size of its shorter side.
        assertTrue(stored.isSquare(200))
        // After the post, the profile is marked as submitted both in Firestore and in the cache,
        // and the screen returns to the wall.
        waitFor("the profile mark") { profileOf(uid).get("alreadySubmitted") == true }
        assertTrue(PreferenceManager.getUserProfile(app)!!.alreadySubmitted)
        assertEquals("Post Uploaded", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.theWallFragment, activity.destination())
    }

    @Test
    fun failedPhotoUploadClearsTheLoader() {
        signedInUser()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // storage out of reach: a file where its folder goes
        FirebaseStorage.getInstance().rootFolder.apply { parentFile!!.mkdirs() }.writeText("")
        val activity = openUpload()
        val upload = activity.screen().requireView()
        upload.findViewById<View>(R.id.iv_add_image).performClick()
        pickAndCrop(activity)
        upload.findViewById<View>(R.id.btnPost).performClick()

        // The error toast must come with the loader dismissed and no post written.
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Some error occured! Please try again." }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, store.collection("posts").get().result.size())
    }

    @Test
    fun postWithoutImageOrAfterSubmittingIsRefused() {
        signedInUser()
        val upload = openUpload().screen().requireView()
        val button = upload.findViewById<View>(R.id.btnPost)
        // Without an image the post is refused before anything else.
        button.performClick()
        assertEquals("Atleast add an image.", ShadowToast.getTextOfLatestToast())

        // A cached profile marked as already submitted blocks posting and disables the button.
        PreferenceManager.saveUserProfile(app, Profile("Member", "2nd year", "", "", "", "CSE", true, "member@gmail.com"))
        button.performClick()
        assertEquals("Sorry! You had already submitted once.", ShadowToast.getTextOfLatestToast())
        assertFalse(button.isEnabled)
        // Idling confirms that no write was merely delayed.
        idle()
        assertEquals(0, store.collection("posts").get().result.size())
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobTest : JobTestBase() {

    /**
     * Opens MainScreen, then switches to the profile tab through the bottom bar.
     */
    private fun openProfile(): MainScreen = openMainScreen().also {
        it.findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.profileFragment
        settle()
    }

    @Test
    fun ownProfileShowsCacheUpdatesBioMailsAndLogsOut() {
        val uid = signedInUser(name = "Asha")
        val activity = openProfile()
        val view = activity.screen().requireView()
        // Name and branch come from the profile cached by signedInUser.
        assertEquals("Asha", view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("CSE", view.findViewById<TextView>(R.id.tv_Branch).text.toString())

        view.findViewById<TextView>(R.id.tv_bio).text = "Kotlin and coffee "
        view.findViewById<View>(R.id.btnUpdateBio).performClick()
        idle()
        // The bio is trimmed before saving: the trailing space is gone in Firestore and in the
        // cache.
        assertEquals("Kotlin and coffee", profileOf(uid).get("bio"))
        assertEquals("Kotlin and coffee", PreferenceManager.getUserProfile(app)!!.bio)
        assertEquals("Bio updated!", ShadowToast.getTextOfLatestToast())

        view.findViewById<View>(R.id.tvCJEmail).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        // The contact address opens a mail app through a mailto SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        view.findViewById<View>(R.id.btnLogOut).performClick()
        // Logging out signs the user out, restarts at MainActivity and finishes MainScreen.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(com.example.thecj.activities.MainActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun changedPhotoIsCroppedStoredAndSavedOnProfile() {
        val uid = signedInUser()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = openProfile()
        activity.screen().requireView().findViewById<View>(R.id.img_profile).performClick()
        pickAndCrop(activity)

        // Waits for a non-empty URL, since the field is missing or empty until the photo is saved.
        waitFor("the photo url") { (profileOf(uid).get("profileImageUrl") as String?).orEmpty().isNotEmpty() }
        val stored = storedFiles(uid).single()
        assertTrue(stored.isSquare(200))
        // The profile keeps the stored file's Uri, both in Firestore and in the cache.
        assertEquals(Uri.fromFile(stored).toString(), profileOf(uid).get("profileImageUrl"))
        assertEquals(Uri.fromFile(stored).toString(), PreferenceManager.getUserProfile(app)!!.profileImageUrl)
    }

    @Test
    fun uncachedProfileIsFetchedAndOnlyAChangedBioSaved() {
        // The account is signed in with nothing cached, so the profile screen must fetch the
        // document.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ravi@gmail.com", "secret1").result
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        store.collection("profiles").document(uid)
            .set(Profile("Ravi", "4th year", "", "Hello", "", "ECE", false, "ravi@gmail.com")).result
        val activity = openProfile()
        val view = activity.screen().requireView()
        assertEquals("Ravi", view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Hello", view.findViewById<TextView>(R.id.tv_bio).text.toString())

        view.findViewById<View>(R.id.btnUpdateBio).performClick()
        idle()
        // Pressing update with the bio unchanged sends nothing, so no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast())

        // A new bio is saved and cached, even when the user leaves before the answer comes.
        view.findViewById<TextView>(R.id.tv_bio).text = "Hi all"
        view.findViewById<View>(R.id.btnUpdateBio).performClick()
        // Leaves the profile before the answer; pending transactions run so its view is destroyed
        // first.
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_mainscreen).navigate(R.id.genNotificationsFragment)
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_mainscreen)!!
            .childFragmentManager.executePendingTransactions()
        idle()
        assertEquals("Hi all", profileOf(uid).get("bio"))
        assertEquals("Hi all", PreferenceManager.getUserProfile(app)!!.bio)
        assertEquals("Bio updated!", ShadowToast.getTextOfLatestToast())
    }
}

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OthersProfileJobTest : JobTestBase() {

    @Test
    fun posterProfileOpensFromWallAndItsPhotoFullSize() {
        signedInUser()
        val photo = "file:///photos/neha.jpg"
        store.collection("profiles").document("neha")
            .set(Profile("Neha", "3rd year", "", "Designs things", photo, "IT", false, "neha@gmail.com")).result
        post("n", "true-12-01-2026 10:00:00", userId = "neha", name = "Neha")
        val activity = openMainScreen()
        activity.posts().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.LLNameImage).performClick()
        settle()
        assertEquals(R.id.othersFragment, activity.destination())
        val view = activity.screen().requireView()
        assertEquals("Neha", view.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Designs things", view.findViewById<TextView>(R.id.tv_bio).text.toString())

        view.findViewById<View>(R.id.img_profile).performClick()
        settle()
        assertEquals(R.id.showPhotoFragment, activity.destination())
        // The full-size view receives the profile photo URL.
        assertEquals(photo, activity.screen().requireArguments().getString("photoUrl"))

        // back on the profile, it is drawn again from the profile already fetched
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("Neha", activity.screen().requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
