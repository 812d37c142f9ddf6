/*
 * Drives the admin approval screen end to end on Robolectric against seeded Firestore posts and
 * image files. Posts whose createdAt begins with false- count as pending. The test checks that
 * only pending posts are listed, and that approving flips the prefix to true-. It also checks that
 * rejecting asks for confirmation before removing both the document and its image, and that the
 * admin bottom bar reaches a notifications page.
 */
package com.example.thecj

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.admin.AdminActivity
import com.example.thecj.dataclasses.Post
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

class AdminJobTest : JobTestBase() {

    private val posts get() = FirebaseFirestore.getInstance().collection("posts")

    /** A post whose image is a file in the storage stand-in; returns that file. */
    private fun seedPost(id: String, createdAt: String): File {
        // Each post gets a real three-byte file whose file URI is stored as the image, so its
        // deletion can be checked on disk afterwards.
        val image = File(FirebaseStorage.getInstance().rootFolder, "posts/$id.jpg")
        image.parentFile!!.mkdirs()
        image.writeBytes(byteArrayOf(1, 2, 3))
        posts.document(id).set(Post("poster", id, Uri.fromFile(image).toString(), createdAt, "Caption $id", "Poster")).result
        return image
    }

    private fun row(activity: AdminActivity, caption: String): View {
        val rv = activity.findViewById<RecyclerView>(R.id.rvPostWall)
        // Only rows the RecyclerView has laid out are searched, so the wanted post must be on
        // screen; first throws if none matches.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvCaption).text == caption }
    }

    @Test
    fun adminApprovesOrRejectsPendingPosts() {
        signedInUser()
        seedPost("keep", "false-12-01-2026 10:00:00")
        val rejectedImage = seedPost("drop", "false-12-02-2026 10:00:00")
        // Already approved, so it must be left out of the pending list of 2.
        seedPost("live", "true-11-01-2026 10:00:00")
        // started from its own launcher entry
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The admin screen must have its own launcher entry with this label; single fails if there
        // are none or several.
        val entry = app.packageManager.queryIntentActivities(launcher, 0)
            .single { it.activityInfo.name == AdminActivity::class.java.name }
        assertEquals("Wall approval", entry.loadLabel(app.packageManager).toString())
        val activity = Robolectric.buildActivity(AdminActivity::class.java,
            launcher.setClassName(app, entry.activityInfo.name)).setup().get()
        idle()
        val pending = activity.findViewById<RecyclerView>(R.id.rvPostWall).adapter!!
        assertEquals(2, pending.itemCount)

        row(activity, "Caption keep").findViewById<View>(R.id.LLPostApprove).performClick()
        idle()
        // Approval keeps the timestamp and only swaps the leading false for true.
        assertEquals("true-12-01-2026 10:00:00", posts.document("keep").get().result.get("createdAt"))
        assertEquals(1, pending.itemCount)

        val reject = row(activity, "Caption drop").findViewById<View>(R.id.LLPostReject)
        reject.performClick()
        idle()
        // Declining the confirmation must leave the post untouched.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("false-12-02-2026 10:00:00", posts.document("drop").get().result.get("createdAt"))
        reject.performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming deletes the document, so toObject yields null, and the image file is removed
        // too.
        assertNull(posts.document("drop").get().result.toObject(Post::class.java))
        assertFalse(rejectedImage.exists())
        assertEquals(0, pending.itemCount)

        activity.findViewById<BottomNavigationView>(R.id.nav_view_admin).selectedItemId = R.id.notificationsCreate
        idle()
        assertEquals(R.id.notificationsCreate,
            Navigation.findNavController(activity, R.id.nav_host_fragment_activity_admin).currentDestination?.id)
        // The page on screen is the nav host's primary child fragment, and its root must hold
        // exactly one TextView.
        val page = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_admin)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView() as ViewGroup
        assertTrue(page.childCount == 1 && page.getChildAt(0) is TextView)
    }
}
