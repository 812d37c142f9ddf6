/*
 * Launches MainActivity with intent extras shaped like a push message and checks that the message
 * is saved to both the Firestore "notifications" collection and the Room notifications table. open
 * snapshots the existing Room ids before launching, then polls until a new row and at least one
 * Firestore document exist, so the asynchronous saves have time to finish. Each test expects
 * exactly one Firestore document.
 */
package com.example.thecj

import android.content.Intent
import com.example.thecj.activities.MainActivity
import com.example.thecj.room.NotificationsDatabase
import com.example.thecj.room.NotificationsEntity
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Opening the app from a push message stores the message in Firestore and in Room. */
class PushMessageJobTest : JobTestBase() {

    /** Opens MainActivity with the given extras; returns the stored Firestore record and the new Room rows. */
    private fun open(vararg extras: Pair<String, String>): Pair<NotificationsEntity, List<NotificationsEntity>> {
        val dao = NotificationsDatabase.getDatabase(app).notificationsDao()
        // Ids already present before launch are excluded, so only the rows this launch adds are
        // returned.
        val before = runBlocking { dao.readAllNotifications().first() }.map { it.notiId }.toSet()
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val notifications = FirebaseFirestore.getInstance().collection("notifications")
        var rows = emptyList<NotificationsEntity>()
        // Each round reads Room's first emitted list and stops once both stores have data; after
        // 50 rounds it carries on with whatever it found.
        for (round in 1..50) {
            rows = runBlocking { dao.readAllNotifications().first() }.filter { it.notiId !in before }
            if (rows.isNotEmpty() && notifications.get().result.size() > 0) break
            idle(1)
        }
        // single throws if the collection holds zero documents or several.
        val stored = notifications.get().result.toObjects(NotificationsEntity::class.java).single()
        return stored to rows
    }

    @Test
    fun pushMessageIsStoredInFirestoreAndRoom() {
        val (stored, rows) = open("image_url" to "https://example.com/meetup.png", "type" to "WEB",
            "title" to "Meetup", "message" to "Friday at five", "google.message_id" to "0:1")
        // Means exactly one new Room row, equal to the Firestore record.
        assertEquals(listOf(stored), rows)
        assertEquals(listOf("Friday at five", "WEB", "https://example.com/meetup.png", "Meetup"),
            listOf(stored.notice, stored.type, stored.image_url, stored.title))
        assertTrue(stored.createdAt.matches(Regex("""\d\d-\d\d-\d{4} \d\d:\d\d:\d\d""")))
    }

    @Test
    fun missingKeysKeepTheirDefaults() {
        val (stored, rows) = open("title" to "Only a title")
        assertEquals(listOf(stored), rows)
        // Missing extras leave notice and image_url empty and the type TEXT.
        assertEquals(listOf("", "TEXT", "", "Only a title"), listOf(stored.notice, stored.type, stored.image_url, stored.title))
    }
}
