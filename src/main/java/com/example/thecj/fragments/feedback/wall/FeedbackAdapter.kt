/*
 * Shows paged Feedback items as coloured cards and lets the given profile claim feedback addressed
 * to it. onBindViewHolder picks a colour by position and hands the item to the view holder. The
 * holder fills the card and sets up the claim button for unclaimed items. A click by the recipient
 * calls runTransaction, which sets claimedStatus in Firestore and, on success, changes the cached
 * item and rebinds that row. The companion DiffUtil callback matches items by feedbackId.
 */
package com.example.thecj.fragments.feedback.wall

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.R
import com.example.thecj.databinding.ItemRowFeedbackPostBinding
import com.example.thecj.dataclasses.Feedback
import com.example.thecj.dataclasses.Profile
import com.example.thecj.hideLoader
import com.example.thecj.showLoader
import com.google.firebase.firestore.FirebaseFirestore
import com.kaopiz.kprogresshud.KProgressHUD

class FeedbackAdapter(private val context: Context, private val profile: Profile, private var loader:KProgressHUD? = null) : PagingDataAdapter<Feedback, FeedbackAdapter.FeedbackViewHolder>(
    Companion) {

    var onClaimedClick:((Feedback)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val dataBinding = ItemRowFeedbackPostBinding.inflate(layoutInflater, parent, false)
        return FeedbackViewHolder(dataBinding)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        getItem(position)?.let {
            // Colours repeat every four rows, e.g. position 6 gives 6 % 4 = 2 and so post_green.
            when (position%4) {
                0 ->{
                    holder.bindFeedback(it, R.color.post_blue, position)
                }
                1 ->{
                    holder.bindFeedback(it, R.color.post_pink, position)
                }
                2 ->{
                    holder.bindFeedback(it, R.color.post_green, position)
                }
                3 ->{
                    holder.bindFeedback(it, R.color.post_light_yellow, position)
                }
            }

        }
    }

    inner class FeedbackViewHolder(private val dataBinding: ItemRowFeedbackPostBinding):RecyclerView.ViewHolder(dataBinding.root){

        fun bindFeedback(feedback: Feedback, color:Int, position: Int){
            Log.d("FeedbackAdapter", "$feedback")
            dataBinding.tvFeedbackItemText.text = feedback.feedbackText
            dataBinding.cardviewFeedbackPost.backgroundTintList = ContextCompat.getColorStateList(context, color)
            dataBinding.tvYear.text = feedback.year
            // Claimed items hide the claim row, while unclaimed ones show it and get a new click
            // listener, because recycled holders still carry the views set by an earlier bind.
            if(feedback.claimedStatus){
                dataBinding.tvStatusIsClaimed.text = "Claimed"
                dataBinding.ivStatus.setImageResource(R.drawable.status_green)
                dataBinding.rlClaim.visibility = View.GONE
            } else if(!feedback.claimedStatus){
                dataBinding.tvStatusIsClaimed.text = "Not Claimed Yet"
                dataBinding.ivStatus.setImageResource(R.drawable.status_red)
                dataBinding.rlClaim.visibility = View.VISIBLE
                dataBinding.llBtnClaim.setOnClickListener {
                    // Only the recipient of the feedback may claim it.
                    if(feedback.meantFor.email==profile.email){
                        // Turned off before the transaction so repeated taps start no more claims;
                        // the failure listener turns it back on.
                        dataBinding.llBtnClaim.isClickable = false
                        runTransaction(dataBinding,feedback,position)
                    }else{
                        return@setOnClickListener
                    }
                }
            }
        }

    }

    /**
     * Shows a loader, then, in one Firestore transaction, marks as claimed the document in the
     * feedbacks collection whose id is feedbackId. Success updates the in-memory item at position
     * and redraws it, so the row switches to its claimed state. Failure leaves the claim row
     * visible and clickable again.
     */
    private fun runTransaction(binding: ItemRowFeedbackPostBinding, feedback: Feedback, position: Int){
        loader = showLoader(context)
        val doc = FirebaseFirestore.getInstance()
            .collection("feedbacks")
            .document(feedback.feedbackId)
        FirebaseFirestore.getInstance().runTransaction {
            it.get(doc)
            it.update(doc, "claimedStatus", true)
        }.addOnSuccessListener {
            hideLoader(loader)
            Toast.makeText(context,"Claimed! This message's for you.", Toast.LENGTH_SHORT).show()
            getItem(position)?.let {
                // Changing the cached item keeps the row claimed on later rebinds without
                // reloading the page.
                it.claimedStatus = true
                notifyItemChanged(position)
            }
        }.addOnFailureListener {
            loader?.let {
                hideLoader(it)
            }
            binding.rlClaim.visibility = View.VISIBLE
            binding.llBtnClaim.isClickable = true
            Toast.makeText(context,"Error Occured!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rows are matched by feedbackId and redrawn when oldItem == newItem is false.
     */
    companion object : DiffUtil.ItemCallback<Feedback>() {
        override fun areItemsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem.feedbackId == newItem.feedbackId
        }

        override fun areContentsTheSame(oldItem: Feedback, newItem: Feedback): Boolean {
            return oldItem == newItem
        }
    }
}
