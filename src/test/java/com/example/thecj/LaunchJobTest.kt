package com.example.thecj

import android.widget.EditText
import com.example.thecj.activities.MainActivity
import com.example.thecj.activities.MainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchJobTest : JobTestBase() {

    @Test
    fun launchShowsLoginForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNotNull(activity.findViewById<EditText>(R.id.etEmail))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signedInUserGoesStraightToMainScreen() {
        signedInUser()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(MainScreen::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
