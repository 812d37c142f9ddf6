/*
 * Declares Room's read and insert queries for rows of NotificationsEntity.
 */
package com.example.thecj.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

//和SQLite 相同，Room 使用数据访问对象 (DAO) 提供对应用数据库的访问权限。
@Dao
interface NotificationsDAO {

    @Query("SELECT * FROM NotificationsEntity")
    fun readAllNotifications(): Flow<List<NotificationsEntity>>

    /**
     * A notification whose notiId is already stored is skipped without error, and the stored row
     * is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addNotification(notification: NotificationsEntity)
}
