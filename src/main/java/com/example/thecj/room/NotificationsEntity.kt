package com.example.thecj.room

import androidx.room.Entity
import androidx.room.PrimaryKey

//定义实体
@Entity
data class NotificationsEntity(
        @PrimaryKey
        val notiId: String,
        val notice: String,
        val createdAt: String,
        val type: String,
        val image_url: String,
        val title: String
        )
