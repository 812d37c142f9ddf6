/*
 * Shows a list of polls in a RecyclerView: each card gets one row per option, and the vote counts
 * and percentages are revealed once the current user has voted or the poll has expired. Binding
 * decides whether a poll is active from its creation time plus its validity minutes. It then
 * stores the card's option rows under the poll id in pollOptionRows and routes clicks on those
 * rows to the adapter itself. A click finds the sibling rows through the clicked view's tag,
 * animates the reveal, marks the poll as done, and runs a Firestore transaction that records the
 * vote. Whether that transaction succeeds or fails, the listener's forceRefresh is called so the
 * host can reload the polls. The tracking maps are keyed by poll id (one by position) and are
 * emptied together by clear.
 */
package com.example.thecj.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import com.example.thecj.CrashlyticsHelper
import com.example.thecj.R
import com.example.thecj.databinding.ItemRowPollContainBinding
import com.example.thecj.dataclasses.Poll
import com.example.thecj.getTimeAndDate
import com.example.thecj.hide
import com.example.thecj.round
import com.example.thecj.show
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapter is also the click listener for every option row of an active poll, so a row's tag
 * (its poll id) is the only link from a click back to its poll.
 */
class PollsAdapter(private val context: Context, navController: NavController, private val listener: IOnForceRefresh):
    RecyclerView.Adapter<PollsAdapter.PollViewHolder>(), View.OnClickListener {

    private val TAG = "PollsAdapter"
    /**
     * Status labels written into tvIsPollActive by bind, one for each result of isPollActive.
     */
    private val ACTIVE = "\uD83D\uDFE2 ACTIVE"
    private val INACTIVE = "\uD83D\uDD34 INACTIVE"
    // The "-count" a hidden option row carries after its name
    private val VOTE_COUNT = Regex("-\\d+$")
    var pollList = ArrayList<Poll>()
    /**
     * Poll ids voted on through onClick. A click on any row whose tag is already here is ignored,
     * so a poll takes one vote from this adapter until clear runs.
     */
    private var listOfDonePolls = ArrayList<Any?>()
    /**
     * Filled by bind for active polls the current user has not yet voted on, keyed by poll id. A
     * rebind overwrites the entry with the newer binding.
     */
    private var listOfActivePollCards = LinkedHashMap<Any?, ItemRowPollContainBinding>()
    private var listOfActivePollCardsPositions = LinkedHashMap<Any?, Int>()
    /**
     * Keyed by adapter position, not poll id, and filled by onBindViewHolder for each poll that is
     * active at bind time.
     */
    private var listOfActivePollCardsViewHolders = LinkedHashMap<Int, PollViewHolder>()
    // poll id -> its option row views
    private val pollOptionRows = LinkedHashMap<Any?, ArrayList<View>>()


    /**
     * Empties the list and every tracking map but sends no adapter notification, so the caller
     * must notify the adapter itself.
     */
    fun clear() {
        pollList.clear()
        listOfDonePolls.clear()
        listOfActivePollCards.clear()
        listOfActivePollCardsPositions.clear()
        listOfActivePollCardsViewHolders.clear()
        pollOptionRows.clear()
    }

    /**
     * Host callback that runThe transaction calls once the vote transaction finishes, whether it
     * succeeded or failed.
     */
    interface IOnForceRefresh {
        fun forceRefresh()
    }

    /**
     * The cast keeps the caller's own list instance, so later addPoll calls also change it. A list
     * that is not an ArrayList throws ClassCastException here. No change notification is sent.
     */
    fun setFeeds(pollItems: List<Poll>) {
        pollList = pollItems as ArrayList<Poll>
    }

    fun addPoll(poll: Poll) {
        pollList.add(poll)
    }

    private fun getItem(position: Int): Poll {
        return pollList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
        return PollViewHolder(
            ItemRowPollContainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Appends each poll in order through addPoll without notifying the adapter.
     */
    fun addAll(feedResults: List<Poll>) {
        for (result in feedResults) {
            addPoll(result)
        }
    }
    //declares results for a poll the current user voted on, marking the chosen option
    private fun declareResultsButActive(item: Poll, chosen: String) {
        // The !! assumes bind has already stored this poll's rows. bind always does that before
        // calling here.
        var view = pollOptionRows[item.pollId]
        for (v in view!!) {
            val tvOptionStart: TextView = v.findViewById(R.id.tvOptionNameStart)
            val tvOptionCenter: TextView = v.findViewById(R.id.tvOptionNameCenter)
            val tvpollPercentage: TextView = v.findViewById(R.id.tvPollPercentage)
            val progressIndicator: LinearProgressIndicator = v.findViewById(R.id.progressIndicator)
            v.setOnClickListener(null)

            if (tvOptionCenter.visibility == View.VISIBLE) {
                tvOptionCenter.hide()
            }
            // Strips the trailing count, so "Yes-3" becomes "Yes", which is then compared with the
            // option name stored in votedBy.
            val tv: String = tvOptionStart.text.toString().replace(VOTE_COUNT, "")
            // Only a row that is still hidden gets the tick. A row that is already shown keeps its
            // current text.
            if (tvOptionStart.visibility == View.GONE) {
                if (tv == chosen)
                {
                    tvOptionStart.text = "$tv ✅"
                }
                else
                {
                    tvOptionStart.text = tv
                }
                tvOptionStart.show()
            }
            if (tvpollPercentage.visibility == View.GONE) {
                // Drops the total after the "-", so text such as "75.0%-4" becomes "75.0%".
                tvpollPercentage.text = tvpollPercentage.text.toString().substringBefore("-")
                tvpollPercentage.show()
            }
            val progressText = tvpollPercentage.text.toString()
            // Cuts the last character (the "%") and parses the rest: "75.0%" gives 75.0, so the
            // progress is 75. Text that does not parse sets the progress to 0.
            if (progressText.substring(0, progressText.length - 1).toFloatOrNull() != null) {
                progressIndicator.progress =
                    progressText.substring(0, progressText.length - 1).toFloat().toInt()
            } else {
                progressIndicator.progress = 0
            }
        }
    }

    //declares the results when the poll has ended
    private fun declareResults(item: Poll) {
        // Does the same reveal as declareResultsButActive, but adds no tick and skips a poll that
        // has no stored rows.
        var view = pollOptionRows[item.pollId]
        if (view != null) {
            for (v in view) {
                val tvOptionStart: TextView = v.findViewById(R.id.tvOptionNameStart)
                val tvOptionCenter: TextView = v.findViewById(R.id.tvOptionNameCenter)
                val tvpollPercentage: TextView = v.findViewById(R.id.tvPollPercentage)
                val progressIndicator: LinearProgressIndicator =
                    v.findViewById(R.id.progressIndicator)
                v.setOnClickListener(null)
                if (tvOptionCenter.visibility == View.VISIBLE) {
                    tvOptionCenter.hide()
                }
                if (tvOptionStart.visibility == View.GONE) {
                    tvOptionStart.text =
                        tvOptionStart.text.toString().replace(VOTE_COUNT, "")
                    tvOptionStart.show()
                }
                if (tvpollPercentage.visibility == View.GONE) {
                    tvpollPercentage.text =
                        tvpollPercentage.text.toString().substringBefore("-")
                    tvpollPercentage.show()
                }
                val progressText = tvpollPercentage.text.toString()
                if (progressText.substring(
                        0,
                        progressText.length - 1
                    ).toFloatOrNull() != null
                ) {
                    progressIndicator.progress =
                        progressText.substring(0, progressText.length - 1)
                            .toFloat().toInt()
                } else {
                    progressIndicator.progress = 0
                }
            }
        }
    }

    /**
     * The clicked view's tag is its poll id. Once that id is in listOfDonePolls, further clicks on
     * any row of the poll do nothing.
     */
    override fun onClick(v: View?) {
        if (!listOfDonePolls.contains(v?.tag)) {
            // Gets every row of the clicked poll, including the clicked row itself.
            val view = pollOptionRows[v?.tag]
            Log.d("Logges", "I am inside")

            //staggers the reveal of the results
            val handler = Handler(Looper.getMainLooper())

            if (view != null) {
                for (v in view) {
                    val tvOptionStart: TextView = v.findViewById(R.id.tvOptionNameStart)
                    val tvOptionCenter: TextView = v.findViewById(R.id.tvOptionNameCenter)
                    val tvpollPercentage: TextView = v.findViewById(R.id.tvPollPercentage)
                    val progressIndicator: LinearProgressIndicator =
                        v.findViewById(R.id.progressIndicator)
                    if (tvOptionCenter.visibility == View.VISIBLE) {
                        tvOptionCenter.alpha = 1f
                        // The delays stagger the reveal of each row: the centred name fades out at
                        // 0 ms, the progress bar fills at 50 ms, the percentage appears at 150 ms
                        // and the name on the left appears at 300 ms.
                        handler.postDelayed({
                            tvOptionCenter.animate()
                                .translationX(-450f)
                                .alpha(0.0f)
                                .setDuration(400)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        tvOptionCenter.visibility = View.GONE
                                    }
                                })
                        }, 0)
                    }
                    if (tvOptionStart.visibility == View.GONE) {
                        handler.postDelayed({
                            tvOptionStart.text = tvOptionStart.text.toString().replace(VOTE_COUNT, "")
                            tvOptionStart.show()
                        }, 300)
                    }
                    if (tvpollPercentage.visibility == View.GONE) {
                        handler.postDelayed({
                            tvpollPercentage.text =
                                tvpollPercentage.text.toString().substringBefore("-")
                            tvpollPercentage.show()
                        }, 150)
                    }
                    // The progress text is computed now from the current text with the total
                    // removed. The delayed progress step uses this captured value, not whatever
                    // the view holds when the step runs.
                    val progressText = tvpollPercentage.text.toString().substringBefore("-")
                    if (progressText.substring(
                            0,
                            progressText.length - 1
                        ).toFloatOrNull() != null
                    ) {
                        handler.postDelayed({
                            progressIndicator.progress =
                                progressText.substring(0, progressText.length - 1)
                                    .toFloat().toInt()
                        }, 50)
                    } else {
                        // Text that does not parse sets the progress to 0 at once, without a
                        // delay.
                        progressIndicator.progress = 0
                    }
                }
            }
            // Outside the loop, v is the clicked view again, because the loop variable only
            // shadows it inside the loop.
            if (v != null) {
                val tvOptionStart: TextView = v.findViewById(R.id.tvOptionNameStart)
                val tvOptionCenter: TextView = v.findViewById(R.id.tvOptionNameCenter)
                val tvpollPercentage: TextView = v.findViewById(R.id.tvPollPercentage)
                val progressIndicator: LinearProgressIndicator =
                    v.findViewById(R.id.progressIndicator)

                val chosen = tvOptionStart.text.toString().replace(VOTE_COUNT, "")
                // The tick is set at once, before the delayed reveal of this row runs. That
                // reveal finds no trailing "-count" in "name ✅", so the tick survives.
                tvOptionStart.text = "$chosen ✅"
                // The poll is marked done before the transaction result is known. If the
                // transaction fails, the local state is only reset through forceRefresh.
                listOfDonePolls.add(v.tag)
                // The tag must be a String poll id, or this cast throws.
                runTransaction(v.tag as String, chosen)
            }

        }
    }

    /**
     * Reads the poll document and then updates totalVotes, votedBy and options inside one
     * Firestore transaction. Firestore may run this block more than once if the document changes
     * at the same time, so each run works from a fresh snapshot.
     */
    private fun runTransaction(pollId: String, clickedOn: String) {
        Log.d("TAGed", "here inside")
        val mFireStore = FirebaseFirestore.getInstance()
        val docRef = mFireStore.collection("polls").document(pollId)
        val task = FirebaseFirestore.getInstance().runTransaction {
            val snapshot = it.get(docRef)

            // Update totalVotes
            val newTotalVotes = snapshot.getDouble("totalVotes")!! + 1
            it.update(docRef, "totalVotes", newTotalVotes.toInt())

            // update votedBy
            val newMapVotedBy = LinkedHashMap<String, String>()
            // Copies votedBy and sets the user's uid to the chosen option. A second vote by the
            // same uid overwrites the first entry, but it still adds to the counts.
            newMapVotedBy.putAll(snapshot.get("votedBy") as Map<String, String>)
            newMapVotedBy[FirebaseAuth.getInstance().currentUser!!.uid] = clickedOn
            it.update(docRef, "votedBy", newMapVotedBy)

            // Update options
            val tempMapOptions: Map<String, Long> = snapshot.get("options") as Map<String, Long>
            val cur: Long? = tempMapOptions[clickedOn]
            Log.d("TAGed", "$clickedOn $cur")
            val newMapOptions = LinkedHashMap<String, Long>()
            newMapOptions.putAll(tempMapOptions)
            // If clickedOn is not a key in options, cur is null and "null".toLong() throws. That
            // fails the transaction, so the failure listener runs.
            newMapOptions[clickedOn] = cur.toString().toLong() + 1
            it.update(docRef, "options", newMapOptions)

            // The transaction returns no result; only success or failure matters.
            null
        }
        task.addOnSuccessListener {
            Log.d("TAGed", "Transaction success!")
            listener.forceRefresh()
        }
        task.addOnFailureListener {
            // A failure records the user id and a message through CrashlyticsHelper and then still
            // asks the host to refresh.
            CrashlyticsHelper.setUserId(FirebaseAuth.getInstance().currentUser?.uid!!)
            CrashlyticsHelper.logMessage("$TAG -> voting error")
            listener.forceRefresh()
        }
    }

    /**
     * A poll is active until the current time passes its creation time plus its validity. With 30
     * minutes, a poll created at time T is active up to and including T + 1,800,000 ms, because
     * the check is strictly greater than. A parse failure counts as inactive.
     */
    private fun isPollActive(createdAt: String, validityInMinutes: Int): Boolean {
        // Both strings are parsed with this one formatter, so they are read in the same time zone
        // and the comparison stays consistent.
        var sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        try {

            val text: Date = sdf.parse(createdAt)
            val date: Date = sdf.parse(getTimeAndDate())
            val timeInMillies: Long = date!!.time
            // Both times are parsed with the same pattern, so getTimeAndDate must produce
            // "MM-dd-yyyy HH:mm:ss". The sum is Long arithmetic: 30 minutes gives 1,800,000 ms.
            if (timeInMillies > (text!!.time + (validityInMinutes * 60 * 1000L))) {
                Log.d(
                    "TAGed",
                    "INACTIVE- cur->${(timeInMillies)} and created->${(text!!.time + validityInMinutes)}"
                )
                return false
            }
            Log.d(
                "TAGed",
                "ACTIVE- cur->${(timeInMillies)} and created->${(text!!.time + validityInMinutes)}"
            )
            return true
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    override fun getItemCount(): Int {
        return pollList.size
    }

    /**
     * Stores the holder by position for active polls before binding. bind runs isPollActive again
     * on its own.
     */
    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        if (isPollActive(getItem(position).createdAt.toString(), getItem(position).validityInMinutes)) {
            Log.d(TAG, "here ifActive if - ")
            listOfActivePollCardsViewHolders[position] = holder
        }
        Log.d(TAG, "here binding for - ${pollList[position].title}" )
        holder.bind(position)
    }

    inner class PollViewHolder(private val binding: ItemRowPollContainBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Rebuilds every option row on each bind: llPolls is emptied and the pollOptionRows entry
         * is replaced, so a recycled holder shows no stale rows.
         */
        fun bind(position: Int) {
            val item = pollList[position]
            val active = isPollActive(item.createdAt, item.validityInMinutes)
            if (active) {
                // Requires a signed-in user and a non-null votedBy. Otherwise the !! throws during
                // binding.
                if(item.votedBy!!.containsKey(FirebaseAuth.getInstance().currentUser!!.uid)){

                }else
                {
                    listOfActivePollCards[item.pollId] = binding
                    listOfActivePollCardsPositions[item.pollId] = position
                }
                binding.tvIsPollActive.text = ACTIVE
            } else {
                binding.tvIsPollActive.text = INACTIVE //if not active poll
            }

            binding.tvResetPoll.hide()

            val ll = LinearLayout(context)
            val paramsll = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            ll.layoutParams = paramsll
            ll.orientation = LinearLayout.VERTICAL


            //setting up heading text
            binding.tvPollHeading.text = item.title
            val inflater = LayoutInflater.from(context)
            var viewList = ArrayList<View>()
            //creating the polls list
            for (i in item.options) {
                val v: View = inflater.inflate(R.layout.item_row_poll, null)
                // The poll id tag is what onClick uses to find the sibling rows and the document
                // to update.
                v.setTag(item.pollId)

                val tvOptionCenter: TextView = v.findViewById(R.id.tvOptionNameCenter)
                tvOptionCenter.text = i.key.toString()
                val tvOptionStart: TextView = v.findViewById(R.id.tvOptionNameStart)
                // Each row keeps its vote count after a "-" so the name and count travel together,
                // and every reveal strips that trailing "-count", so an option name that contains
                // "-" stays whole.
                tvOptionStart.text = i.key.toString() + "-" + i.value.toInt().toString()
                tvOptionStart.visibility = View.GONE
                val tvpollPercentage: TextView = v.findViewById(R.id.tvPollPercentage)
                // With 3 of 4 votes this gives 75.0. With totalVotes equal to 0, the float
                // division 0/0 gives NaN.
                val percentage: Float = (i.value.toInt().toFloat() / item.totalVotes) * 100
                // The text is the percentage rounded by round, followed by "%-" and the total, for
                // example the rounded 75 followed by "%-4" for 3 of 4 votes.
                tvpollPercentage.text =
                    "${round(percentage, 2)}%-${item.totalVotes}"
                tvpollPercentage.visibility = View.GONE
                if (active) { // for active polls

                    // Only rows of an active poll are clickable. Inactive polls have their results
                    // shown straight away.
                    v.setOnClickListener(this@PollsAdapter)
                }
                Log.d(TAG, "here adding in viewList -> ${v.tag}" )
                viewList.add(v)
                Log.d(TAG, "here adding view in ll -> ${v.tag}" )
                ll.addView(v)
            }
            Log.d(TAG, "viewList looks like finally -> ${viewList} size -> ${viewList.size}" )
            // The rows are stored before the declare calls below, because those calls read them
            // back by poll id.
            pollOptionRows[item.pollId] = viewList
            Log.d(TAG, "added pollOptionRows[item.pollid] -> ${viewList} size -> ${viewList.size}" )
            binding.llPolls.removeAllViews()
            binding.llPolls.addView(ll)
            Log.d(TAG, "adding ll to llPolls binding -> ${ll}" )
            // An inactive poll the user voted on is revealed by declareResultsButActive alone, which
            // needs the rows still hidden to add the tick to the chosen option.
            if (!active && !item.votedBy!!.containsKey(FirebaseAuth.getInstance().currentUser!!.uid)) { //for inactive polls
                Log.d(TAG, "here isPollActive if - ")

                declareResults(item)
            }

            // For a poll the user voted on, the chosen option name comes from votedBy under the
            // user's uid, and that option's row gets the tick.
            if (item.votedBy!!.containsKey(FirebaseAuth.getInstance().currentUser!!.uid)) {
                Log.d(TAG, "here declareResultsButActive if for item  - ${item.title}" )
                declareResultsButActive(
                    item, item.votedBy!![FirebaseAuth.getInstance().currentUser!!.uid]!!
                )
            }
        }
    }

}
