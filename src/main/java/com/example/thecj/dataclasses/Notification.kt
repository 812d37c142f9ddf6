package com.example.thecj.dataclasses

/**
 * A document of the notifications collection; the first six fields are those of
 * NotificationsEntity. category picks the tab (General, Web, Android, ML).
 */
data class Notification(
    val notiId: String = "",
    val notice: String = "",
    val createdAt: String = "",
    val type: String = "",
    val image_url: String = "",
    val title: String = "",
    val link: String = "",
    val category: String = ""
)
