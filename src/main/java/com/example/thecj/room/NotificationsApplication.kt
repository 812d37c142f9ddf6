/*
 * Holds the app-wide database and repository, each built lazily on first access.
 */
package com.example.thecj.room

import android.app.Application

class NotificationsApplication: Application() {

    val database: NotificationsDatabase by lazy { NotificationsDatabase.getDatabase(applicationContext) }
    val repository by lazy { DatabaseRepository(database.notificationsDao()) }
}
