/*
 * Shows notifications in a RecyclerView, with one inflated row binding per holder. setData
 * compares the current list with the new one through NotificationsDiffUtil and dispatches only the
 * changed positions. Each bind reads its item from the list by adapter position. A row shows a
 * title, which falls back to a fixed message when empty, and an optional Glide image for
 * TEXT_IMAGE items. It also shows a relative time parsed from createdAt, the notice text and, when
 * a link is present, a tap that opens it.
 */
package com.example.thecj.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.example.thecj.DateUtil
import com.example.thecj.NotificationsDiffUtil
import com.example.thecj.databinding.ItemRowNotificationBinding
import com.example.thecj.dataclasses.Notification
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Values compared with Notification.type in bind; only TYPE_TEXT_IMAGE can reveal the image card.
 */
const val TYPE_TEXT = "TEXT"
const val TYPE_TEXT_IMAGE = "TEXT_IMAGE"


class NotificationsAdapter(
    private val context: Context,
    private val navController: NavController
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {



    /**
     * Replaced only by setData, so bind indexes the list that the last dispatched diff describes.
     */
    private var notificationItems: List<Notification> = emptyList()

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(position)
    }


    override fun getItemCount(): Int {
        return notificationItems.size
    }


    inner class NotificationViewHolder(private val binding: ItemRowNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                val item = notificationItems[position]

                if (item.title.isNotEmpty())
                    binding.tvNotificationTitle.text = item.title
                else
                    binding.tvNotificationTitle.text = "You have a message!"


                when (item.type) {
                    TYPE_TEXT -> {
                        binding.imageviewCard.visibility = View.GONE
                    }
                    TYPE_TEXT_IMAGE -> {
                        // The card is hidden first so a recycled row keeps no image from its
                        // previous item; it becomes visible only for a non-null, non-empty
                        // image_url.
                        binding.imageviewCard.visibility = View.GONE
                        item.image_url?.let {
                            if (item.image_url.isNotEmpty()) {
                                binding.imageviewCard.visibility = View.VISIBLE

                                Glide.with(context)
                                    .load(item.image_url)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(binding.ivNotificationImage)

                            }
                        }

                    }
                    else -> {
                        // do nothing
                    }
                }


                // createdAt is turned into a string and must follow this month-day-year, 24-hour
                // pattern; text that fails to parse leaves testDate null and the row shows
                // Unknown.
                @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
                var testDate: Date? = null
                try {
                    testDate = sdf.parse(item.createdAt.toString())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (testDate == null) {
                    binding.timeAgo.text = "Unknown"
                } else {
                    // Passes the parsed moment to DateUtil as epoch milliseconds.
                    binding.timeAgo.text = DateUtil.getTimeAgo(testDate.time)
                }


                binding.tvNotificationsDesc.text = item.notice

                // The click listener is attached only for a non-empty link; the intent opens it in
                // whichever app handles ACTION_VIEW. A row rebound to an item without a link drops
                // the listener of the item it showed before.
                if (item.link.isNotEmpty()) {
                    binding.llimage.setOnClickListener{
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.link))
                        context.startActivity(browserIntent)
                    }
                } else binding.llimage.setOnClickListener(null)



            }

        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ItemRowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return NotificationViewHolder(binding)
    }



    fun setData(data:List<Notification>){
        // The diff is computed between the old list and the new one before the field is swapped.
        // The list is assigned before dispatching so any rebinding triggered by the updates reads
        // the new items.
        val diffUtils = NotificationsDiffUtil(notificationItems, data)
        val diffUtilResult = DiffUtil.calculateDiff(diffUtils)
        notificationItems = data
        diffUtilResult.dispatchUpdatesTo(this)
    }






}
