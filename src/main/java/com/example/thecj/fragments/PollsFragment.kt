/*
 * Shows a list of polls and lets the signed-in user vote once in each. There are two ways to fill
 * the list: fetchLive feeds PollsAdapter from the activity-scoped PollsViewModel, while
 * firestorePagingAdapter pages the "polls" collection from Firestore straight into PollViewHolder
 * cards. Each card builds option rows whose result text stays hidden ("name-count",
 * "percent%-total"); declareResults, declareResultsButActive and onClick trim that text and reveal
 * it when the poll has ended, the user has voted, or an option is tapped. A tap marks the poll as
 * done, records the vote in a Firestore transaction and reloads the pages. pollOptionRows, keyed
 * by pollId and matched through each row's tag, links bind to those later steps, so bind must run
 * first.
 */
package com.example.thecj.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.CustomAlertDialog
import com.example.thecj.LoaderAdapter
import com.example.thecj.PollsViewModel
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.VMFactory
import com.example.thecj.VerticalSpaceItemDecoration
import com.example.thecj.adapters.PollsAdapter
import com.example.thecj.business.data.network.implementation.NetworkSourceImpl
import com.example.thecj.databinding.FragmentPollsBinding
import com.example.thecj.databinding.ItemRowPollContainBinding
import com.example.thecj.dataclasses.Poll
import com.example.thecj.framework.datasource.network.implementation.FirestoreServiceImpl
import com.example.thecj.getTimeAndDate
import com.example.thecj.hide
import com.example.thecj.round
import com.example.thecj.show
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.firestore.Query
import com.todkars.shimmer.ShimmerRecyclerView
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Both list paths use the same RecyclerView and swipe layout, so whichever was set up last owns
 * the adapter and the refresh listener. It is the click listener for option rows, and it is the
 * IOnForceRefresh that PollsAdapter calls to ask for a reload.
 */
class PollsFragment : BaseFragment(R.layout.fragment_polls), View.OnClickListener, PollsAdapter.IOnForceRefresh {

    /**
     * Non-null only between onCreateView and onDestroyView; other code reads it through binding.
     */
    private var _binding: FragmentPollsBinding? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The same view as binding.rvPolls, kept nullable so the calls in setUpRecyclerView are
     * skipped if it was never set.
     */
    private var rvPolls: ShimmerRecyclerView? = null
    /**
     * Assigned in firestorePagingAdapter; as a lateinit, reading it earlier throws. The load-state
     * collector, the swipe listener and runTransaction all refresh through it.
     */
    lateinit var adapters: FirestorePagingAdapter<Poll, PollViewHolder>
    internal var TAG = "PollsFragment"
    /**
     * Status labels that bind writes to each card's tvIsPollActive.
     */
    private val ACTIVE = "\uD83D\uDFE2 ACTIVE"
    private val INACTIVE = "\uD83D\uDD34 INACTIVE"
    // The "-count" a hidden option row carries after its name
    private val VOTE_COUNT = Regex("-\\d+$")
    // Each failed load is retried once; a second failure in a row is left, so a lasting error
    // does not retry without end.
    private var retriedRefresh = false
    private var retriedAppend = false
    /**
     * Tags (poll ids) of the polls voted on while this fragment lives; onClick ignores taps on
     * them. A swipe refresh does not clear it; only a failed transaction removes an id.
     */
    private val listOfDonePolls = ArrayList<Any?>()
    /**
     * For active polls the user has not voted on yet, bind maps pollId to the card binding here
     * and to its adapter position in the next map. A swipe refresh clears both, because views and
     * positions change after a reload.
     */
    private val listOfActivePollCards = mutableMapOf<Any, ItemRowPollContainBinding>()
    private val listOfActivePollCardsPositions = mutableMapOf<Any, Int>()
    /**
     * Adapter position to holder for each bound active poll, filled in onBindViewHolder; rebinding
     * a position overwrites its entry.
     */
    internal var listOfActivePollCardsViewHolders = mutableMapOf<Int, PollViewHolder>()
    /**
     * pollId to the option row views that bind built most recently; the result and click code find
     * a poll's rows here.
     */
    private val pollOptionRows = mutableMapOf<Any?, ArrayList<View>>()

    /**
     * Lazy, so the context and nav controller are read only once the fragment is attached; passing
     * this lets the adapter call forceRefresh.
     */
    private val adapter by lazy { PollsAdapter(requireContext(), findNavController(), this) }
    /**
     * Scoped to the activity, so every request for PollsViewModel made against this activity gets
     * the same instance; the factory is used only when none exists yet.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(
                requireActivity(),
                VMFactory(NetworkSourceImpl(FirestoreServiceImpl()))
        ).get(PollsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPollsBinding.inflate(inflater, container, false)
        rvPolls = binding.rvPolls
        return binding.root
    }

    internal fun showShimmer(){
        binding.rvPolls.showShimmer()
    }

    internal fun hideShimmer(){
        binding.rvPolls.hideShimmer()
    }

    /**
     * The !! throws if code reaches the views before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * The adapter is attached before the first fetch so setFeeds has a list to fill; the swipe
     * listener then reuses fetchLive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        fetchLive()
        listenToSwipes()
    }

    /**
     * The stored flag being true means the dialog is still pending; it is saved as false after
     * showing, so the dialog appears once until the preference is set back.
     */
    private fun checkForFirstTime(){
        val shown = PreferenceManager.getPollFirstOpenInfo(requireContext())
        if(shown){
            val dialog = CustomAlertDialog(requireContext(), R.layout.dialog_poll)
            dialog.show(
                requireActivity().supportFragmentManager,
                "Poll Dialog"
            )
            dialog.setCancelable(false)
            PreferenceManager.savePollFirstOpenInfo(requireContext(), false)
        }
    }

    private fun listenToSwipes() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchLive()
        }
    }

    /**
     * Clears the list first so stale items do not stay during loading. Each call adds one more
     * observer to what fetchPollList returns; observers are bound to viewLifecycleOwner and
     * removed when the view is destroyed.
     */
    private fun fetchLive() {
        adapter.clear()
        viewModel.fetchPollList().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Loading -> {
                    Log.d(TAG, "LOADING")
                    showShimmer()
                }
                is Resource.Success -> {
                    // The intro dialog waits for a successful load rather than appearing while
                    // loading.
                    checkForFirstTime()
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    hideShimmer()
                    // An empty result shows tvNoPolls; a later non-empty result hides it again.
                    if (it.data.isEmpty()) {
                        binding.tvNoPolls.visibility = View.VISIBLE
                    } else {
                        binding.tvNoPolls.visibility = View.GONE
                    }
                    adapter.setFeeds(it.data)
                }
                is Resource.Failure -> {
                    hideShimmer()
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    Toast.makeText(requireContext(), "An error has ocurred.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })
    }

    private fun setUpRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext())
        // Adds a spacing of 10 between items through VerticalSpaceItemDecoration.
        rvPolls?.addItemDecoration(VerticalSpaceItemDecoration(10))
        rvPolls?.layoutManager = layoutManager
        rvPolls?.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy can be collected while the
        // fragment instance lives on.
        _binding = null
    }

    private fun firestorePagingAdapter() {
        // Newest polls first, ordered by createdAt.
        val baseQuery = firebaseFirestore.collection("polls").orderBy("createdAt", Query.Direction.DESCENDING)

        // Page size 20, the next page is prefetched within 3 items of the loaded end, and
        // placeholders are off, so positions cover loaded items only.
        val config = PagingConfig(
            20,
            3,
            false
        )

        // With this fragment as lifecycle owner, FirebaseUI starts and stops the adapter along
        // with it.
        val options = FirestorePagingOptions.Builder<Poll>()
            .setLifecycleOwner(this)
            .setQuery(baseQuery, config, Poll::class.java)
            .build()

        adapters = object : FirestorePagingAdapter<Poll, PollViewHolder>(options) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder {
                val binding = ItemRowPollContainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PollViewHolder(binding)
            }

            override fun onBindViewHolder(
                holder: PollViewHolder,
                position: Int,
                model: Poll
            ) {
                // getItem gives the raw document snapshot. validityInMinutes must print as a plain
                // integer (stored 30 gives "30") for toInt to succeed.
                var item = getItem(position)
                var createdAt = item?.get("createdAt").toString()
                var validityInMinutes = item?.get("validityInMinutes").toString().toInt()
                // Only holders of polls still open are recorded, keyed by their position.
                if(isPollActive(createdAt, validityInMinutes)){
                    listOfActivePollCardsViewHolders.put(position, holder)
                }
                holder.bind(position, model)
            }
        }

        binding.rvPolls.setHasFixedSize(true)
        binding.rvPolls.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPolls.addItemDecoration(VerticalSpaceItemDecoration(10))
        // A LoaderAdapter row shows the load state before the first item and after the last.
        binding.rvPolls.adapter = adapters.withLoadStateHeaderAndFooter(LoaderAdapter(), LoaderAdapter())

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The card maps are cleared because rebinding after the refresh fills them again;
            // listOfDonePolls and the retry flags are kept.
            pollOptionRows.clear()
            listOfActivePollCards.clear()
            listOfActivePollCardsPositions.clear()
            listOfActivePollCardsViewHolders.clear()
            adapters.refresh()
        }

        // Tied to the view, which the collector reads, so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older state as soon as a newer one arrives.
            adapters.loadStateFlow.collectLatest { loadStates ->
                when (loadStates.refresh) {
                    is LoadState.Error -> {
                        Log.d(TAG, "iNItial load failed")
                        hideShimmer()
                        if (binding.swipeRefreshLayout.isRefreshing) {
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                        // A failed initial load is retried at once, a single time.
                        if (!retriedRefresh) { retriedRefresh = true; adapters.retry() }
                    }
                    is LoadState.Loading -> {
                        showShimmer()
                        Log.d(TAG, "iNItial load loading")
                    }
                    else -> {}
                }

                // append tracks the pages loaded after the first one.
                when (loadStates.append) {
                    is LoadState.Error -> {
                        Log.d(TAG, "additional load error")
                        if (!retriedAppend) { retriedAppend = true; adapters.retry() }
                    }
                    is LoadState.Loading -> {
                        Log.d(TAG, "additional load loading")
                    }
                    is LoadState.NotLoading -> {
                        // A finished append lets a later append error retry again.
                        retriedAppend = false
                        if (loadStates.append.endOfPaginationReached) {
                            Log.d(TAG, "additional load finished loading")
                        }
                        // The shimmer and spinner stop, and refresh may retry again, only once
                        // both refresh and append have settled.
                        when (loadStates.refresh) {
                            is LoadState.NotLoading -> {
                                retriedRefresh = false
                                hideShimmer()
                                if (binding.swipeRefreshLayout.isRefreshing) {
                                    binding.swipeRefreshLayout.isRefreshing = false
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner, so it can reach the fragment's maps, auth and click listener.
     */
    inner class PollViewHolder(private val binding: ItemRowPollContainBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun bind(position: Int, item: Poll) {
            // Decides the status label, whether rows take taps, and whether results show at once.
            var isActive = isPollActive(item.createdAt, item.validityInMinutes)
            if (isActive) {
                // Needs a signed-in user, since currentUser!! throws otherwise; the card is
                // recorded only while this user can still vote.
                if (!item.votedBy.containsKey(auth.currentUser!!.uid)) {
                    listOfActivePollCards.put(item.pollId, binding)
                    listOfActivePollCardsPositions.put(item.pollId, position)
                }
                binding.tvIsPollActive.text = ACTIVE
            } else {
                binding.tvIsPollActive.text = INACTIVE
            }
            hide(binding.tvResetPoll)
            // Here context is the fragment's context.
            var ll = LinearLayout(context)
            val paramsll = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            ll.layoutParams = paramsll
            ll.orientation = LinearLayout.VERTICAL
            binding.tvPollHeading.text = item.title

            val viewList = ArrayList<View>()
            for (option in item.options) {
                // Inflated with a null parent. The tag set to pollId is how onClick and the result
                // code tie a row back to its poll.
                val v = LayoutInflater.from(context).inflate(R.layout.item_row_poll, null)
                v.tag = item.pollId
                val tvOptionNameCenter = v.findViewById<TextView>(R.id.tvOptionNameCenter)
                tvOptionNameCenter.text = option.key
                val tvOptionNameStart = v.findViewById<TextView>(R.id.tvOptionNameStart)
                // For example, option "Yes" with 3 votes gives "Yes-3", hidden until VOTE_COUNT
                // strips "-3".
                tvOptionNameStart.text = option.key + "-" + option.value.toInt()
                tvOptionNameStart.visibility = View.GONE
                val tvPollPercentage = v.findViewById<TextView>(R.id.tvPollPercentage)
                // For example, 3 votes out of 12 gives 3 / 12 * 100 = 25.
                var percentage = option.value.toInt().toFloat() / item.totalVotes.toFloat() * 100.0f
                // The text after "-" carries totalVotes while the view is hidden. The result views
                // later cut everything from the first "-" on.
                tvPollPercentage.text = "${round(percentage, 2)}%-${item.totalVotes}"
                tvPollPercentage.visibility = View.GONE
                // Only open polls take taps; ended polls go straight to results below.
                if (isActive)
                    v.setOnClickListener(this@PollsFragment)
                viewList.add(v)
                ll.addView(v)
            }
            // Replaces the rows stored by any earlier bind of the same poll.
            pollOptionRows.put(item.pollId, viewList)
            // A recycled card drops the rows of the poll it showed before.
            binding.llPolls.removeAllViews()
            binding.llPolls.addView(ll)
            // An ended poll shows its results right away.
            if (!isActive)
                declareResults(item)
            // If the user has already voted, the results show with a tick on their choice.
            if (item.votedBy.containsKey(auth.currentUser!!.uid)) {
                var clickedOn = item.votedBy[auth.currentUser!!.uid]
                declareResultsButActive(item, clickedOn!!)
            }
        }
    }

    /**
     * Works on the rows bind stored; the !! throws if none were stored for this poll.
     */
    private fun declareResultsButActive(item: Poll, clickedOn: String) {
        pollOptionRows[item.pollId]!!.forEach { optionLayout ->
            val tvOptionNameStart = optionLayout.findViewById<TextView>(R.id.tvOptionNameStart)
            val tvOptionNameCenter = optionLayout.findViewById<TextView>(R.id.tvOptionNameCenter)
            val tvPollPercentage = optionLayout.findViewById<TextView>(R.id.tvPollPercentage)
            val progressIndicator = optionLayout.findViewById<LinearProgressIndicator>(R.id.progressIndicator)
            // Removing the listener keeps the card from taking a second vote.
            optionLayout.setOnClickListener(null)
            if (tvOptionNameCenter.visibility == View.VISIBLE) {
                hide(tvOptionNameCenter)
            }
            // "Yes-3" becomes "Yes", which is compared with the option name stored in votedBy.
            val text = tvOptionNameStart.text.toString().replace(VOTE_COUNT, "")
            // Only a first reveal sets the text; a row that is already visible keeps its text.
            if (tvOptionNameStart.visibility == View.GONE) {
                if (text == clickedOn)
                    tvOptionNameStart.text = text + " \u2705"
                else tvOptionNameStart.text = text
                show(tvOptionNameStart)
            }
            if (tvPollPercentage.visibility == View.GONE) {
                // "25.0%-12" becomes "25.0%".
                tvPollPercentage.text = tvPollPercentage.text.toString().substringBefore("-")
                show(tvPollPercentage)
            }
            val percentage = tvPollPercentage.text.toString()
            // Dropping the trailing "%" turns "25.0%" into "25.0", so progress is 25. toInt
            // truncates, so 33.33 gives 33, and text that is not a number gives 0.
            val n = percentage.substring(0, percentage.length - 1)
            if (n.toFloatOrNull() == null) {
                progressIndicator.progress = 0
            } else {
                progressIndicator.progress = n.toFloat().toInt()
            }
        }
    }

    /**
     * The same reveal as declareResultsButActive without the tick; the ?. skips a poll with no
     * stored rows instead of throwing.
     */
    private fun declareResults(item: Poll) {
        pollOptionRows[item.pollId]?.forEach { optionLayout ->
            val tvOptionNameStart = optionLayout.findViewById<TextView>(R.id.tvOptionNameStart)
            val tvOptionNameCenter = optionLayout.findViewById<TextView>(R.id.tvOptionNameCenter)
            val tvPollPercentage = optionLayout.findViewById<TextView>(R.id.tvPollPercentage)
            val progressIndicator = optionLayout.findViewById<LinearProgressIndicator>(R.id.progressIndicator)
            optionLayout.setOnClickListener(null)
            if (tvOptionNameCenter.visibility == View.VISIBLE) {
                hide(tvOptionNameCenter)
            }
            if (tvOptionNameStart.visibility == View.GONE) {
                tvOptionNameStart.text = tvOptionNameStart.text.toString().replace(VOTE_COUNT, "")
                show(tvOptionNameStart)
            }
            if (tvPollPercentage.visibility == View.GONE) {
                tvPollPercentage.text = tvPollPercentage.text.toString().substringBefore("-")
                show(tvPollPercentage)
            }
            val percentage = tvPollPercentage.text.toString()
            val n = percentage.substring(0, percentage.length - 1)
            if (n.toFloatOrNull() == null) {
                progressIndicator.progress = 0
            } else {
                progressIndicator.progress = n.toFloat().toInt()
            }
        }
    }

    override fun onClick(optionLayout: View?) {
        // The tag is the pollId; taps on polls already in listOfDonePolls do nothing.
        if (!listOfDonePolls.contains(optionLayout?.tag)) {
            var optionLayouts = pollOptionRows[optionLayout?.tag]
            Log.d("Logges", "I am inside")
            // Posted delays stagger the reveal: the slide-out starts at 0 ms, progress at 50,
            // percentage at 150 and the name at 300.
            val handler = Handler(Looper.getMainLooper())
            optionLayouts?.forEach { optionLayout ->
                val tvOptionNameStart = optionLayout.findViewById<TextView>(R.id.tvOptionNameStart)
                val tvOptionNameCenter = optionLayout.findViewById<TextView>(R.id.tvOptionNameCenter)
                val tvPollPercentage = optionLayout.findViewById<TextView>(R.id.tvPollPercentage)
                val progressIndicator = optionLayout.findViewById<LinearProgressIndicator>(R.id.progressIndicator)
                if (tvOptionNameCenter.visibility == View.VISIBLE) {
                    // Alpha is reset to full so the fade always starts from an opaque view.
                    tvOptionNameCenter.alpha = 1.0f
                    handler.postDelayed({
                        // Slides the name 450 pixels left and fades it out over 400 ms, then sets
                        // it GONE so the start-aligned name takes its place.
                        tvOptionNameCenter.animate()
                            .translationX(-450.0f)
                            .alpha(0.0f)
                            .setDuration(400)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    tvOptionNameCenter.visibility = View.GONE
                                }
                            })

                    }, 0)
                }
                if (tvOptionNameStart.visibility == View.GONE) {
                    // Visibility is checked now, but the text is read when the runnable fires. For
                    // the tapped row it is "Yes ✅" by then, which VOTE_COUNT does not match, so
                    // the tick stays.
                    handler.postDelayed({
                        val text = tvOptionNameStart.text.toString().replace(VOTE_COUNT, "")
                        tvOptionNameStart.text = text
                        show(tvOptionNameStart)

                    }, 300)
                }
                if (tvPollPercentage.visibility == View.GONE) {
                    handler.postDelayed({
                        tvPollPercentage.text = tvPollPercentage.text.toString().substringBefore("-")
                        show(tvPollPercentage)
                    }, 150)
                }
                // Read now from the still-hidden "25.0%-12", so the "-12" is cut here instead of
                // waiting for the 150 ms update.
                val percentage = tvPollPercentage.text.toString().substringBefore("-")
                val n = percentage.substring(0, percentage.length - 1)
                if (n.toFloatOrNull() == null) {
                    progressIndicator.progress = 0
                } else
                    handler.postDelayed({
                        progressIndicator.progress = n.toFloat().toInt()
                    }, 50)
            }
            if (optionLayout != null) {
                val tvOptionNameStart =
                    optionLayout.findViewById<TextView>(R.id.tvOptionNameStart)
                val tvOptionNameCenter = optionLayout.findViewById<TextView>(R.id.tvOptionNameCenter)
                val tvPollPercentage = optionLayout.findViewById<TextView>(R.id.tvPollPercentage)
                val progressIndicator = optionLayout.findViewById<LinearProgressIndicator>(R.id.progressIndicator)
                // The text still holds "-count" because the posted strip has not run; removing it
                // gives back the option key used in the options map.
                val selectedOption = tvOptionNameStart.text.toString().replace(VOTE_COUNT, "")
                tvOptionNameStart.text = selectedOption+" \u2705"
                // The poll is marked done before the transaction finishes; a failed write unmarks it
                // and reloads the cards, so the user can vote again.
                listOfDonePolls.add(optionLayout.tag)
                // The cast needs the pollId set as the tag in bind to be a String.
                runTransaction(optionLayout.tag as String, selectedOption)
            }
        }
    }

    private fun runTransaction(
        pollId: String,
        clickedOn: String
    ) {
        Log.d("TAGed", "here inside")
        val pollReference = firebaseFirestore.collection("polls").document(pollId)
        // Firestore may run this function again if the document changes mid-transaction, so every
        // new value is computed from the snapshot read inside it.
        firebaseFirestore.runTransaction { transaction ->
            val snapshot = transaction.get(pollReference)

            //UPDATE THE TOTAL VOTES
            val oldTotalVotes = snapshot.getDouble("totalVotes")
            // totalVotes is read as a Double and written back as an Int; the !! throws if the
            // field is missing.
            val newTotalVotes = oldTotalVotes!! + 1
            transaction.update(pollReference, "totalVotes", newTotalVotes.toInt())

            //UPDATE THE VOTEDBY
            val oldvotedBy = snapshot.get("votedBy") as Map<String, String>
            val newvotedBy = mutableMapOf<String, String>()
            newvotedBy.putAll(oldvotedBy)
            newvotedBy.put(auth.currentUser!!.uid, clickedOn)
            transaction.update(pollReference, "votedBy", newvotedBy)

            //UPDATE THE OPTIONS
            val options = snapshot.get("options") as Map<String, Long>
            val votesOfClickedOn = options[clickedOn]
            Log.d("TAGed", "$clickedOn $votesOfClickedOn")
            val newOptions = mutableMapOf<String, Long>()
            newOptions.putAll(options)
            // Adds one to the chosen option's count, for example 3 becomes 4.
            newOptions.put(clickedOn, votesOfClickedOn.toString().toLong() + 1)
            transaction.update(pollReference, "options", newOptions)

            // The result value goes unused; callers need only success or failure.
            null
        }.addOnSuccessListener {
            Log.d("TAGed", "Transaction success!")
            // The refresh rebinds the cards; votedBy now holds this user's uid, so bind shows
            // results with the tick.
            adapters.refresh()
        }.addOnFailureListener { e ->
            Log.w("TAGed", "Transaction failure.", e)
            // The !! throws if no user is signed in at this point.
            CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
            CrashlyticsHelper.logMessage("$TAG -> voting error")
            listOfDonePolls.remove(pollId)
            adapters.refresh()
        }
    }

    /**
     * A poll is active until createdAt plus validityInMinutes. For example, created at 10:00:00
     * with 30 minutes, it is active at 10:30:00 and inactive at 10:30:01. Both strings are parsed
     * with the same pattern and zone, so getTimeAndDate must produce that pattern too.
     */
    internal fun isPollActive(createdAt: String, validityInMinutes: Int) : Boolean{
        var format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        try {
            var created = format.parse(createdAt)
            var current = format.parse(getTimeAndDate())
            return if (((current!!.time)) > (created.time + (validityInMinutes * 60000))) {
                Log.d("TAGed", "INACTIVE- cur->${current.time} and created->${created.time + validityInMinutes}")
                false
            } else {
                Log.d("TAGed", "ACTIVE- cur->${current.time} and created->${created.time + validityInMinutes}")
                true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * PollsAdapter calls this through IOnForceRefresh; it reloads the ViewModel list, not the
     * paging adapter.
     */
    override fun forceRefresh() {
        fetchLive()
    }

}
