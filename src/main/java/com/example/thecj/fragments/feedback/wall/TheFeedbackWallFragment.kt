/*
 * Shows a paged list of feedback from an activity-scoped view model, so its state outlives this
 * screen's view. onCreateView does the setup in order: the first-open dialog, the button animation
 * that leads to the write screen, clearing the selected profile, a pending refresh, swipe refresh,
 * then the adapter and two collectors. setFeedbackAdapter must run before getFeedbacks and
 * setProgressBarAccordingToLoadState, because both read the adapter. Both collectors run in the
 * view lifecycle scope and write through the binding, which is cleared when the view is destroyed.
 */
package com.example.thecj.fragments.feedback.wall

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thecj.CustomAlertDialog
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.VerticalSpaceItemDecoration
import com.example.thecj.databinding.FragmentTheFeedbackWallBinding
import com.example.thecj.fragments.BaseFragment
import com.example.thecj.fragments.feedback.FeedbackViewModel
import com.example.thecj.startAnimation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TheFeedbackWallFragment : BaseFragment(R.layout.fragment_the_feedback_wall) {

    lateinit var adapter: FeedbackAdapter
    private var _binding: FragmentTheFeedbackWallBinding? = null
    /**
     * Non-null access to _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: FeedbackViewModel
    var TAG = "TheFeedbackWallFragment"
    private var GALLERY_REQUEST_CODE = 1001

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTheFeedbackWallBinding.inflate(inflater, container, false)
        // Scoped to the activity, so one instance survives navigating away and back and keeps
        // flags such as shouldRefresh between views.
        viewModel = ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
        checkForFirstTime()

        // Load the circle expansion animation
        val circleExpansionAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.circle_explosion_anim)
        circleExpansionAnim.duration = 700
        circleExpansionAnim.interpolator = AccelerateDecelerateInterpolator()

        // Handle click event on addPictureFab: expand the circle, then open the write screen
        binding.addPictureFab.setOnClickListener {
            // The button is hidden and the circle shown so the expansion appears to grow from it;
            // the circle is hidden again only after the animation ends and navigation is
            // requested.
            binding.addPictureFab.visibility = View.GONE
            binding.circle.visibility = View.VISIBLE
            binding.circle.startAnimation(circleExpansionAnim) {
                findNavController().navigate(R.id.action_theFeedbackWallFragment_to_writeFeedbackFragment)
                binding.circle.visibility = View.GONE
            }
        }

        viewModel.setSelectedMeantProfile(null)
        listenToBackPress()
        listenToSwipes()
        setFeedbackAdapter()
        getFeedbacks()
        setProgressBarAccordingToLoadState()
        return binding.root
    }


    private fun listenToBackPress() {
        Log.d(TAG, "Yaha")
        // One-shot flag: it is reset after use, so later view creations do not refresh again
        // unless something sets it again.
        if (viewModel.shouldRefresh) {
            adapter.refresh()
            viewModel.shouldRefresh = false
        }
    }

    private fun listenToSwipes() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
            // The swipe spinner is cleared at once; loading is shown by the progress bar through
            // the load state collector instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setFeedbackAdapter() {
        // Non-null assertion: opening this screen without a saved profile throws here.
        val profile = PreferenceManager.getUserProfile(requireContext())!!
        adapter = FeedbackAdapter(requireContext(), profile)
        binding.shimmerRv.layoutManager = LinearLayoutManager(requireContext())
        // A new adapter and a new decoration are made each time the view is created.
        binding.shimmerRv.addItemDecoration(VerticalSpaceItemDecoration(10))
        binding.shimmerRv.adapter = adapter
    }

    private fun checkForFirstTime() {
        val isFirst = PreferenceManager.getFeedbackWallFirstOpenInfo(requireContext())
        if (isFirst) {
            val customAlertDialog: CustomAlertDialog =
                CustomAlertDialog(requireContext(),R.layout.dialog_wall_feedback)

            customAlertDialog.show(requireActivity().supportFragmentManager, "Feedback wall Dialog")
            // The flag is saved as false at once, so the dialog appears only on the first open
            // even if it is never dismissed.
            customAlertDialog.isCancelable = false
            PreferenceManager.saveFeedbackWallFirstOpenInfo(requireContext(), false)

        }
    }

    private fun getFeedbacks() {

        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Tied to the view, so collectors end with it instead of piling up per view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on older paging data when new data arrives; submitData
            // suspends while its data is shown, so this cancellation is how one list replaces the
            // last.
            viewModel.flowFeedbacks.collectLatest {
                Log.d(TAG, it.toString())
                adapter.submitData(it)
            }
        }
    }

    private fun setProgressBarAccordingToLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                binding.feedbackProgressBar.visibility =
                    if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                Log.d(TAG, it.toString())
            }
        }
    }


    override fun onDestroyView() {
        // Released so the destroyed view is not held; any code reaching binding after this throws.
        _binding = null
        super.onDestroyView()
    }

    private fun showShimmer() {
        binding.shimmerRv.showShimmer()
    }

    private fun hideShimmer() {
        binding.shimmerRv.hideShimmer()
    }
}
