/*
 * Turns a timestamp into a relative English phrase such as "5 minutes ago", accepting seconds or
 * milliseconds and returning null for future or non-positive times.
 */
package com.example.thecj

object DateUtil {
    private const val SECOND_MILLIS = 1000
    private const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    private const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    private const val DAY_MILLIS = 24 * HOUR_MILLIS
    private const val WEEK_MILLIS = 7 * DAY_MILLIS

    fun getTimeAgo(time: Long): String? {
        var time = time
        // Values below 10^12 are read as seconds, so 1,600,000,000 becomes 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }
        val now = System.currentTimeMillis()
        if (time > now || time <= 0) {
            return null
        }

        val diff = now - time
        // Branches are checked in order and integer division truncates, so a 130-minute diff gives
        // "2 hours ago", while any diff from 50 to 89 minutes reads "An hour ago".
        return when {
            diff < MINUTE_MILLIS -> {
                "Just now"
            }
            diff < 2 * MINUTE_MILLIS -> {
                "A minute ago"
            }
            diff < 50 * MINUTE_MILLIS -> {
                "${diff / MINUTE_MILLIS} minutes ago"
            }
            diff < 90 * MINUTE_MILLIS -> {
                "An hour ago"
            }
            diff < 24 * HOUR_MILLIS -> {
                "${diff / HOUR_MILLIS} hours ago"
            }
            diff < 48 * HOUR_MILLIS -> {
                "Yesterday"
            }
            diff < 7 * DAY_MILLIS -> {
                "${diff / DAY_MILLIS} days ago"
            }
            diff < 2 * WEEK_MILLIS -> {
                "A week ago"
            }
            else -> {
                "${diff / WEEK_MILLIS} weeks ago"
            }
        }
    }
}
