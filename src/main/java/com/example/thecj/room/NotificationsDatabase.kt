/*
 * Defines the Room database holding the NotificationsEntity table at version 1 and hands out one
 * shared instance per process.
 */
package com.example.thecj.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

//app 必须定义 RoomDatabase 类来充当数据库保持器。
// 通过使用 Room，您可以利用编译时验证来访问对数据的查询。
@Database(entities = arrayOf(NotificationsEntity::class), version = 1, exportSchema = false)
abstract class NotificationsDatabase : RoomDatabase() {

    abstract fun notificationsDao(): NotificationsDAO

    companion object {

        @Volatile
        private var INSTANCE: NotificationsDatabase? = null

        fun getDatabase(context: Context): NotificationsDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) return tempInstance
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                        context,
                        NotificationsDatabase::class.java,
                        "notifications_database"
                    ).build()
                }
            }
            return INSTANCE!!
        }
    }
}
