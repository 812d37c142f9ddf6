package com.example.thecj

import com.example.thecj.dataclasses.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stored flags and the "time ago" bands the launch and the lists rest on. */
class LaunchRulesTest : JobTestBase() {

    @Test
    fun preferencesDefaultAndRoundTrip() {
        assertTrue(PreferenceManager.getMaintenanceInfo(app))
        assertTrue(PreferenceManager.getPollFirstOpenInfo(app))
        assertTrue(PreferenceManager.getUploadFirstOpenInfo(app))
        assertTrue(PreferenceManager.getFeedbackFirstOpenInfo(app))
        assertTrue(PreferenceManager.getFeedbackWallFirstOpenInfo(app))
        assertNull(PreferenceManager.getUserProfile(app))

        PreferenceManager.saveMaintenanceInfo(app, false)
        PreferenceManager.savePollFirstOpenInfo(app, false)
        PreferenceManager.saveUploadFirstOpenInfo(app, false)
        PreferenceManager.saveFeedbackFirstOpenInfo(app, false)
        PreferenceManager.saveFeedbackWallFirstOpenInfo(app, false)
        assertFalse(PreferenceManager.getMaintenanceInfo(app))
        assertFalse(PreferenceManager.getPollFirstOpenInfo(app))
        assertFalse(PreferenceManager.getUploadFirstOpenInfo(app))
        assertFalse(PreferenceManager.getFeedbackFirstOpenInfo(app))
        assertFalse(PreferenceManager.getFeedbackWallFirstOpenInfo(app))

        val first = Profile("Dev", "1st year", "", "", "", "ECE", true, "a@gmail.com")
        val second = Profile("Ravi", "4th year", "ML", "hi", "https://x/p.png", "CSE", false, "r@gmail.com")
        PreferenceManager.saveUserProfile(app, first)
        assertEquals(first, PreferenceManager.getUserProfile(app))
        PreferenceManager.saveUserProfile(app, second)
        assertEquals(second, PreferenceManager.getUserProfile(app))
    }

    @Test
    fun timeAgoBands() {
        val second = 1000L
        val minute = 60 * second
        val hour = 60 * minute
        val day = 24 * hour
        fun ago(millis: Long) = DateUtil.getTimeAgo(System.currentTimeMillis() - millis)
        assertEquals("Just now", ago(30 * second))
        assertEquals("A minute ago", ago(90 * second))
        assertEquals("45 minutes ago", ago(45 * minute + 54 * second))
        assertEquals("An hour ago", ago(60 * minute))
        assertEquals("5 hours ago", ago(5 * hour + 30 * minute))
        assertEquals("Yesterday", ago(30 * hour))
        assertEquals("2 days ago", ago(50 * hour))
        assertEquals("A week ago", ago(8 * day))
        assertEquals("3 weeks ago", ago(22 * day))
        assertEquals("2 weeks ago", DateUtil.getTimeAgo(System.currentTimeMillis() / 1000 - 15 * day / 1000))
        assertNull(DateUtil.getTimeAgo(System.currentTimeMillis() + hour))
        assertNull(DateUtil.getTimeAgo(0))
        assertNull(DateUtil.getTimeAgo(-5))
    }
}
