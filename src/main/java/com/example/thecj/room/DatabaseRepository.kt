/*
 * Wraps the notifications DAO: readAllData is the DAO's table flow, created once per repository,
 * and inserts are forwarded as suspending calls.
 */
package com.example.thecj.room

import kotlinx.coroutines.flow.Flow

//Repository 类负责处理数据操作。
// 它向应用的其余部分提供了一个整洁的 API。
// 要访问 Room 中的数据，您必须使用数据库实体的 DAO。
class DatabaseRepository(private val notificationDao: NotificationsDAO) {
    val readAllData: Flow<List<NotificationsEntity>> = notificationDao.readAllNotifications()

    suspend fun addNotification(notificationsEntity: NotificationsEntity) {
        notificationDao.addNotification(notificationsEntity)
    }
}
