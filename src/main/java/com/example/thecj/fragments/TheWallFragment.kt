/*
 * Shows a paged feed of posts in a shimmer-loading list, loading the first page through the view
 * model and more pages when the user drags to the bottom. The activity-scoped view model keeps a
 * copy of the adapter's posts: onPause saves it, and onViewCreated and onResume restore it so
 * coming back to this screen does not start over. The field after holds the createdAt of the last
 * loaded post and is the cursor for the next page; pull-to-refresh clears it and reloads from the
 * start. A loading footer row is added when a page comes back with exactly Constants.POST_LIMIT
 * posts and removed when fewer arrive, which marks the end of the feed. A remote config flag
 * decides whether the upload button shows, and tapping it plays a circle animation before
 * navigating to the upload screen.
 */
package com.example.thecj.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.thecj.Constants
import com.example.thecj.CrashlyticsHelper
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.TheWallViewModel
import com.example.thecj.VMFactory
import com.example.thecj.VerticalSpaceItemDecoration
import com.example.thecj.adapters.PostsAdapter
import com.example.thecj.business.data.network.implementation.NetworkSourceImpl
import com.example.thecj.databinding.FragmentTheWallBinding
import com.example.thecj.dataclasses.Post
import com.example.thecj.framework.datasource.network.implementation.FirestoreServiceImpl
import com.example.thecj.startAnimation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.todkars.shimmer.ShimmerRecyclerView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TheWallFragment : BaseFragment(R.layout.fragment_the_wall) {

    private var _binding: FragmentTheWallBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets _binding to null; any read
     * outside that window throws a NullPointerException.
     */
    private val binding: FragmentTheWallBinding get() = _binding!!
    internal var TAG = "WallFragment"
    private var GALLERY_REQUEST_CODE = 1001

    private var rvPosts: ShimmerRecyclerView? = null
    private var list: List<Post> = ArrayList()
    private var adapter: PostsAdapter? = null
    private var startFrom: String? = null
    /**
     * Paging cursor holding the createdAt of the last post shown. It is null before the first page
     * arrives and while a refresh is pending, and fetchNext does nothing while it is null.
     */
    private var after: Any? = null
    /**
     * Set by a user drag and cleared once the bottom is reached, so a single drag triggers at most
     * one fetchNext.
     */
    private var isScrolling: Boolean = false
    private var firstTime = true

    /**
     * Scoped to the activity, not the fragment, so the cached posts survive this view being
     * destroyed and recreated, for example after going to the upload screen and back.
     */
    private val viewModel: TheWallViewModel by lazy {
        val networkSource = NetworkSourceImpl(FirestoreServiceImpl())

        ViewModelProviders.of(requireActivity(), VMFactory(networkSource))
            .get(TheWallViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTheWallBinding.inflate(inflater, container, false)
        rvPosts = binding.shimmerRv
        // Needs a signed-in user, because the !! on the uid throws when currentUser is null.
        adapter = PostsAdapter(requireContext(), auth.currentUser?.uid!!, findNavController())
        // Runs each time the view is created, so the upload button is re-evaluated for every new
        // view.
        checkForShowCameraUpdates()

        return binding.root
    }

    private fun showShimmer() {
        binding.shimmerRv.showShimmer()
    }

    private fun hideShimmer() {
        binding.shimmerRv.hideShimmer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private var layoutManager: LinearLayoutManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onviewCreated")

        // A fetch starts only when the cached list exists and is empty. Otherwise the cached posts
        // are put back into the adapter and the cursor and footer are rebuilt the same way
        // fetchLive does after a first page.
        if (viewModel.cachedPosts.value?.isEmpty() == true) {
            setUpRecyclerView()
            listenToSwipes()
            fetchLive()
        } else {
            setUpRecyclerView()
            listenToSwipes()

            adapter?.setFeeds(viewModel.cachedPosts.value)
            if (adapter?.isLoadingAddedCheck() == true) {
                Log.d(TAG, "rmeoved footer")

                adapter?.removeLoadingFooter()
            }
            adapter?.removeFootersIfAny()
            // The cursor resumes from the last cached post, so with 20 cached posts it takes
            // posts[19].createdAt.
            after = viewModel.cachedPosts.value?.get(viewModel.cachedPosts.value?.size?.minus(1) ?: 0)?.createdAt

            val size = viewModel.cachedPosts.value?.size!!
            if (size < Constants.POST_LIMIT) {//We've reached the end of the list.
                if (adapter?.isLoadingAddedCheck() == true) {
                    Log.d(TAG, "removed footer")

                    adapter?.removeLoadingFooter()
                }

                Log.d(TAG, "SHOULD have removed footer")

            } else if (viewModel.cachedPosts.value?.size == Constants.POST_LIMIT) {
                Log.d(TAG, "added footer")
                if (adapter?.isLoadingAddedCheck() == true) {
                    Log.d(TAG, "removed footer")

                } else {
                    adapter?.setLoading()
                    adapter?.addLoadingFooter()
                }
            }
        }

        val circleExplosionAnimation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.circle_explosion_anim)
        // 700 ms, with the interpolator below easing the start and the end.
        circleExplosionAnimation.duration = 700

        circleExplosionAnimation.interpolator = AccelerateDecelerateInterpolator()


        // The button is hidden and the circle shown before the animation runs. The navigation to
        // the upload screen, and hiding the circle again, are handed to startAnimation as the
        // moveToNextFragment callback.
        binding.addPictureFab.setOnClickListener {
            binding.addPictureFab.visibility = View.GONE
            binding.circle.visibility = View.VISIBLE
            binding.circle.startAnimation(circleExplosionAnimation, moveToNextFragment = {
                findNavController().navigate(R.id.action_theWallFragment_to_uploadFragment)
                binding.circle.visibility = View.GONE
            })
        }
    }

    private fun listenToSwipes() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Dropping the cursor keeps paging blocked until the refreshed first page sets a new
            // cursor.
            after = null

            fetchLive()
        }
    }

    /**
     * Scroll counters refreshed on every onScrolled call, used only for the bottom-of-list test.
     */
    private var currentItems = 0
    private var totalItems = 0
    private var scrollOutItems = 0
    private var isFetching = false

    private fun setUpRecyclerView() {

        layoutManager = LinearLayoutManager(requireContext())
        rvPosts?.addItemDecoration(VerticalSpaceItemDecoration(10))

        rvPosts?.layoutManager = layoutManager

        rvPosts?.adapter = adapter
        rvPosts?.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            //This will help us make sure we're scrolling by user instead of programmatically
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A drag that starts while a page is still loading does not arm paging.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING && !isFetching){
                    isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                currentItems = layoutManager?.childCount!!
                totalItems = layoutManager?.itemCount!!
                scrollOutItems = layoutManager?.findFirstVisibleItemPosition()!!

                // The bottom is reached when the visible rows plus the rows scrolled past equal
                // the item count. For example, 4 visible children with the first visible at
                // position 6 and 10 items gives 4 + 6 == 10.
                if(isScrolling && (currentItems + scrollOutItems == totalItems)){
                    isScrolling = false
                    // Posting defers fetchNext, and the adapter changes it makes, until after the
                    // current scroll callback has returned.
                    rvPosts!!.post {
                        fetchNext()
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onpause")

        // Copies what the adapter shows into the activity-scoped view model, which is what
        // onViewCreated and onResume read back.
        adapter?.getCurrentPostItems()?.let {
            viewModel.setCachedPosts(it)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume -> cached posts -> ${viewModel.cachedPosts.value}")

        if (viewModel.cachedPosts.value?.isEmpty() == true) {
            setUpRecyclerView()
            listenToSwipes()
            fetchLive()
        } else {
            // A non-empty cache is handed back to the adapter without a network call.
            adapter?.setFeeds(viewModel.cachedPosts.value)
        }
    }

    /**
     * Width of the default display in pixels, read through the window manager's display metrics
     * and returned as a Float.
     */
    fun getScreenWidth(activity: Activity): Float {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels.toFloat()
    }

    private fun fetchLive() {

        // Every call adds a new observer tied to viewLifecycleOwner, so its updates stop once the
        // view is destroyed.
        viewModel.fetchPostsList().observe(viewLifecycleOwner){
            when(it){
                is Resource.Loading ->{
                    Log.d(TAG, "LOADING")
                    // The shimmer only shows for the first page; fetchNext shows no shimmer while
                    // loading.
                    showShimmer()
                }
                is Resource.Success ->{
                    hideShimmer()
                    if (adapter?.isLoadingAddedCheck() == true) {
                        Log.d(TAG, "rmeoved footer")

                        adapter?.removeLoadingFooter()
                    }
                    Log.d(TAG, "DATA -> size=${it.data.size} ${it.data}")
                    // Ends the pull-to-refresh spinner when this load was started by a swipe.
                    if (binding.swipeRefreshLayout.isRefreshing){ binding.swipeRefreshLayout.isRefreshing = false }
                    adapter?.setFeeds(it.data)
                    // Rows bound to an earlier page's posts are bound again to these.
                    adapter?.notifyDataSetChanged()
                    if (it.data.isEmpty()) {
                        binding.tvNoPosts.visibility = View.VISIBLE
                    } else {
                        binding.tvNoPosts.visibility = View.GONE
                    }

                    adapter?.removeFootersIfAny()
                    Log.d(TAG, "DATA ->>>> ${it.data}")

                    // An empty result leaves the cursor as it was, so after a refresh it stays
                    // null and paging stays off.
                    if (it.data.isNotEmpty()) {
                        after = it.data[it.data.size - 1].createdAt
                    }

                    if (it.data.size < Constants.POST_LIMIT) {//We've reached the end of the list.
                        if (adapter?.isLoadingAddedCheck() == true) {
                            Log.d(TAG, "removed footer")
                            adapter?.removeLoadingFooter()
                        }

                        Log.d(TAG, "SHOULD have removed footer")
                    } else if (it.data.size == Constants.POST_LIMIT) {
                        Log.d(TAG, "added footer")
                        if (adapter?.isLoadingAddedCheck() == true) {
                            Log.d(TAG, "removed footer")

                        } else {
                            adapter?.setLoading()
                            adapter?.addLoadingFooter()
                        }
                    }


                    Log.d("Loader ", "data is not 0, so adding footer")
                }
                is Resource.Failure ->{
                    hideShimmer()
                    if (binding.swipeRefreshLayout.isRefreshing){ binding.swipeRefreshLayout.isRefreshing = false }
                    Toast.makeText(requireContext(), "An error has ocurred.", Toast.LENGTH_SHORT)
                        .show()
                    if (adapter?.isLoadingAddedCheck() == true) {
                        adapter?.removeLoadingFooter()
                    }
                }
            }
        }
    }

    private val LIST_STATE_KEY = "LIST"
    private var mListState: Parcelable? = null
    private var mBundleRecyclerViewState : Bundle? = null

    /**
     * Appends the page that follows the cursor. It only runs while after is set and while the user
     * is paging from a drag.
     */
    private fun fetchNext() {
        Log.d(TAG, "after ->$after")

        if (after != null) {
            // No new drag arms paging until this page has come in.
            isFetching = true

            viewModel.fetchPostsListAfter(after!!).observe(viewLifecycleOwner){
                when(it){
                    is Resource.Loading ->{
                        Log.d(TAG, "LOADING")
                    }
                    is Resource.Success ->{
                        isFetching = false
                        // Removing the footer before appending keeps the new posts above it; the
                        // footer is added back below if the page is full.
                        adapter?.removeLoadingFooter()

                        Log.d(TAG, "DATA NEXT-> size=${it.data.size} ${it.data}")
                        adapter?.addAll(it.data)
                        if (it.data.size > 0) {
                            // Moves the cursor to the last post of this page so the next fetchNext
                            // continues from there.
                            after = it.data[it.data.size - 1].createdAt
                        }

                        if (it.data.isEmpty()) {
                            Log.d("Loader ", "data is 0, so removing footer")
                            adapter?.removeLoadingFooter()
                        } else if (it.data.size < Constants.POST_LIMIT) {
                            Log.d("Loader ", "data is less than 10, so removing footer")
                            if (adapter?.isLoadingAddedCheck() == true) {
                                adapter?.removeLoadingFooter()
                            }
                        } else {
                            Log.d("Loader ", "data is not 0, so adding footer")
                            adapter?.addLoadingFooter()
                        }
                    }
                    is Resource.Failure ->{
                        // Clearing the flag lets a new drag retry with the same cursor.
                        isFetching = false
                        Toast.makeText(
                            requireContext(),
                            "An error has ocurred:${it.throwable.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                        if (adapter?.isLoadingAddedCheck() == true) {
                            adapter?.removeLoadingFooter()
                        }
                    }
                }
            }
        }
    }

    private fun checkForShowCameraUpdates() {
        Log.d(TAG, "checking for updates")
        try {
            val remoteConfig = Firebase.remoteConfig
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                // Cached config values are reused for up to 3600 seconds before a new fetch
                // reaches the server.
                minimumFetchIntervalInSeconds = 3600
            })
            // Values from the XML resource apply until fetched values are activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_values)
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { flag ->
                    val shouldShowCamera = remoteConfig.getBoolean("showUpload")
                    // The listener can run after onDestroyView has set _binding to null. The
                    // binding getter then throws, and the exception is caught and reported to
                    // Crashlytics with the user id.
                    try {
                        if (shouldShowCamera) {
                            binding.addPictureFab.visibility = View.VISIBLE
                        } else {
                            binding.addPictureFab.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "Error in checkForShowCamera -> ${e.message}")
                        CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
                        CrashlyticsHelper.logMessage("$TAG -> insideCheckForShowCamera Error (Catch Block), exception -> ${e.message}")
                    }
                }
                .addOnFailureListener {
                    // On a failed fetch the button's visibility is left as it was.
                    Log.d(TAG, "failure")
                }
        } catch (e: Exception) {
            Log.d(TAG, "Error in checkForShowCamera -> ${e.message}")
            CrashlyticsHelper.setUserId(auth.currentUser?.uid!!)
            CrashlyticsHelper.logMessage("$TAG -> checkForShowCamera Error (Catch Block), exception -> ${e.message}")
        }
    }

    override fun onDestroyView() {
        // The adapter is released and detached from the list before the binding is cleared, so
        // nothing keeps the destroyed view alive; super is called last.
        adapter = null
        rvPosts?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Logs any uncaught coroutine exception, shows a toast, and reports the exception to
     * Crashlytics with the current user id.
     */
    private val mCoroutineExceptionHandler: CoroutineExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            Log.e(TAG, "is $exception")
            // requireContext throws once the fragment is detached, so the toast is only shown
            // while it is added.
            if (isAdded) {
                Toast.makeText(
                    requireContext(),
                    "An error occurred. Try again!",
                    Toast.LENGTH_SHORT
                ).show()
            }

            CrashlyticsHelper.setUserId(FirebaseAuth.getInstance().currentUser?.uid!!)
            CrashlyticsHelper.logMessage("$TAG -> Exception caught inside coroutine -> message={${exception.message}} \n ${exception.stackTrace}")

        }

    }
}
