/*
 * Checks DateUtil.getTimeAgo band by band, from just now up to weeks, plus the inputs that give
 * null.
 */
package com.example.thecj

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The "time ago" bands the lists rest on. */
class LaunchRulesTest : JobTestBase() {

    @Test
    fun timeAgoBands() {
        val second = 1000L
        val minute = 60 * second
        val hour = 60 * minute
        val day = 24 * hour
        // Each case passes a timestamp that many milliseconds in the past.
        fun ago(millis: Long) = DateUtil.getTimeAgo(System.currentTimeMillis() - millis)
        assertEquals("Just now", ago(30 * second))
        assertEquals("A minute ago", ago(90 * second))
        // 45 min 54 s still reads as 45 minutes: the minutes are truncated, not rounded.
        assertEquals("45 minutes ago", ago(45 * minute + 54 * second))
        assertEquals("An hour ago", ago(60 * minute))
        assertEquals("5 hours ago", ago(5 * hour + 30 * minute))
        assertEquals("Yesterday", ago(30 * hour))
        assertEquals("2 days ago", ago(50 * hour))
        assertEquals("A week ago", ago(8 * day))
        // 22 days is 3 full weeks plus a day, so it reads as 3 weeks.
        assertEquals("3 weeks ago", ago(22 * day))
        // A timestamp given in seconds, 15 days back, is expected to read as 2 weeks ago too.
        assertEquals("2 weeks ago", DateUtil.getTimeAgo(System.currentTimeMillis() / 1000 - 15 * day / 1000))
        // A future time, zero and a negative value all give null.
        assertNull(DateUtil.getTimeAgo(System.currentTimeMillis() + hour))
        assertNull(DateUtil.getTimeAgo(0))
        assertNull(DateUtil.getTimeAgo(-5))
    }
}
