/*
 * Shows a paged list of profiles in a RecyclerView, each row with a name, a "branch - year" line
 * and a picture. Paging hands pages in through submitData, and the diff callback decides which
 * rows change. Each bound row sends taps on its name and image area to the onProfileClick callback
 * that the host sets.
 */
package com.example.thecj.fragments.feedback.profilelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.thecj.R
import com.example.thecj.databinding.ItemRowFeedbackProfileBinding
import com.example.thecj.dataclasses.Profile

class FeedbackProfileAdapter(
    private val context: Context,
    private val navController: NavController
) :
    PagingDataAdapter<Profile, FeedbackProfileAdapter.FeedbackProfileViewHolder>(Companion) {
    /**
     * Set by the host after construction; while it is null, taps do nothing.
     */
    var onProfileClick: ((Profile) -> Unit)? = null

    /**
     * Rows match by email, so two profiles with the same email count as one item even if other
     * fields differ. Contents use full equality to decide whether to rebind.
     */
    companion object : DiffUtil.ItemCallback<Profile>() {

        override fun areItemsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            return oldItem.email == newItem.email
        }

        override fun areContentsTheSame(oldItem: Profile, newItem: Profile): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackProfileViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = ItemRowFeedbackProfileBinding.inflate(layoutInflater, parent, false)
        return FeedbackProfileViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: FeedbackProfileViewHolder, position: Int) {
        // getItem gives null for placeholders not yet loaded, and those rows are left unbound.
        val profile = getItem(position) ?: return
        holder.bindProfile(profile)
    }

    @SuppressLint("SetTextI18n")
    inner class FeedbackProfileViewHolder(private val dataBinding: ItemRowFeedbackProfileBinding) :
        RecyclerView.ViewHolder(dataBinding.root) {

        fun bindProfile(profile: Profile) {

            dataBinding.apply {
                tvName.text = profile.name
                tvYear.text = "${profile.branch} - ${profile.year}"

                // An empty URL loads the bundled person drawable instead.
                if (profile.profileImageUrl.isNotEmpty()) {
                    Glide.with(context).load(profile.profileImageUrl).into(ivUserprofile)
                } else {
                    Glide.with(context).load(R.drawable.person).into(ivUserprofile)
                }

                // The callback is read at tap time, so one set after binding still takes effect.
                LLNameImage.setOnClickListener {
                    onProfileClick?.let {
                        it(profile)
                    }
                }

            }
        }
    }


}
