package com.example.thecj

import androidx.recyclerview.widget.DiffUtil
import com.example.thecj.dataclasses.Notification

/**
 * Rows are the same notification when their ids match, and unchanged when every field matches.
 */
class NotificationsDiffUtil(
    private val oldList: List<Notification>,
    private val newList: List<Notification>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].notiId == newList[newItemPosition].notiId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
