/*
 * Checks the attendance scanner screen of the main activity on Robolectric: reaching it through
 * the attendance tab, feeding it scanned texts, and the camera permission flow. Every test must
 * call openScanner first, because it signs a member in and starts MainScreen, and nav and screen
 * read the activity it sets. Scanned text goes straight to handleResult. Accepted codes are
 * checked against the entries in AttendanceServer.records afterwards.
 */
package com.example.thecj

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.example.thecj.activities.MainScreen
import com.example.thecj.fragments.AttendanceFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.server.AttendanceServer

class AttendanceJobTest : JobTestBase() {

    private lateinit var activity: MainScreen

    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_mainscreen)

    /**
     * The destination now on screen, which is the nav host fragment's primary navigation child.
     */
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_mainscreen)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Signed in (with the camera allowed unless told): attendance tab, walkthrough button, scanner screen. */
    private fun openScanner(cameraAllowed: Boolean = true): AttendanceFragment {
        signedInUser(name = "Dev Patel")
        // Granting before launch lets the screen start without asking; skipping the grant makes
        // the screen request CAMERA, as the last test checks.
        if (cameraAllowed) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.nav_view_main).selectedItemId = R.id.walkThroughAttendanceFragment
        idle()
        screen.requireView().findViewById<View>(R.id.btnAttendance).performClick()
        idle()
        assertEquals(R.id.attendanceFragment, nav.currentDestination?.id)
        return screen as AttendanceFragment
    }

    /** Hands a scanned text to the screen the way the scanner does. */
    private fun AttendanceFragment.scan(text: String) {
        // Clearing toasts first means the latest toast belongs to this scan; a scan that shows no
        // toast leaves it null.
        ShadowToast.reset()
        handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        idle()
    }

    @Test
    fun scannedClassCodeMarksAttendanceAndShowsSuccess() {
        openScanner().scan("@CodingJunction className:DSA;mentorName:Ann")
        // The record arrives asynchronously, so the main looper is stepped up to 50 extra times
        // until it appears; single then fails on none or on duplicates.
        repeat(50) { if (AttendanceServer.records.none { it["name"] == "Dev Patel" }) idle(1) }
        idle()

        val record = AttendanceServer.records.single { it["name"] == "Dev Patel" }
        // Branch and year are not in the scanned text, so they come from outside it, while mentor
        // and subject come from the two scanned keys.
        assertEquals(listOf("Ann", "DSA", "CSE", "2"), listOf(record["mentor"], record["subject"], record["branch"], record["year"]))
        assertEquals("Success attendance", ShadowToast.getTextOfLatestToast())
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)

        // Okay closes the dialog and leaves the scanner.
        dialog.findViewById<Button>(R.id.btn_okay_Attendance).performClick()
        idle()
        // Closing the dialog also navigates back to the attendance tab.
        assertEquals(R.id.walkThroughAttendanceFragment, nav.currentDestination?.id)
    }

    @Test
    fun scannedTextsThatAreNotClassCodesAreRefused() {
        val scanner = openScanner()
        val before = AttendanceServer.records.size

        // Without the club marker, or without one of the two keys: not a class code.
        for (text in listOf("className:DSA;mentorName:Ann", "@CodingJunction className:DSA;", "@CodingJunction mentorName:Ann;")) {
            scanner.scan(text)
            // The scanned text serves as the failure message, naming which input broke.
            assertEquals(text, "Please scan proper QR code", ShadowToast.getTextOfLatestToast())
        }
        // All keys present but empty values, or no separator after the class name.
        for (text in listOf("@CodingJunction className:;mentorName:", "@CodingJunction className:DSA mentorName:Ann")) {
            scanner.scan(text)
            assertEquals(text, "Error occured somewhere", ShadowToast.getTextOfLatestToast())
        }
        // A class code, but no profile stored to send.
        app.getSharedPreferences("UserProfileStore", 0).edit().clear().commit()
        scanner.scan("@CodingJunction className:DSA;mentorName:Ann")

        idle()
        assertEquals(before, AttendanceServer.records.size)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(R.id.attendanceFragment, nav.currentDestination?.id)
    }

    @Test
    fun allowingTheCameraWhenAskedStartsTheScanner() {
        val scanner = openScanner(cameraAllowed = false)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        assertEquals(0, scanner.requireView().findViewById<ViewGroup>(R.id.flContainerScanner).childCount)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The permission result is delivered by hand with the recorded request code, as if the
        // user had allowed it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // After the grant, the scanner view is added as the container's first child.
        assertTrue(scanner.requireView().findViewById<ViewGroup>(R.id.flContainerScanner).getChildAt(0) is ZXingScannerView)
    }
}
