/*
 * Lists profiles from a paging flow so the user can pick one for feedback. On view creation it
 * builds the adapter and starts two view-scoped collectors: one feeds PagingData into the adapter
 * and the other toggles the progress bar from the load state. It then wires taps. A profile other
 * than the current user is stored in the activity-scoped FeedbackViewModel and the screen pops
 * back, so the previous screen reads the choice from that shared model.
 */
package com.example.thecj.fragments.feedback.profilelist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thecj.PreferenceManager
import com.example.thecj.R
import com.example.thecj.VerticalSpaceItemDecoration
import com.example.thecj.databinding.FragmentFeedbackMeantListlBinding
import com.example.thecj.fragments.BaseFragment
import com.example.thecj.fragments.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedbackProfileListFragment : BaseFragment(R.layout.fragment_feedback_meant_listl) {
    private var _binding: FragmentFeedbackMeantListlBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding: FragmentFeedbackMeantListlBinding
        get() = _binding!!

    lateinit var adapter: FeedbackProfileAdapter
    private lateinit var viewModelWrite: FeedbackViewModel

    var TAG = "FeedbackProfileListFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackMeantListlBinding.inflate(inflater, container, false)

        // Scoped to the activity, so the selection survives popping this fragment and is seen by
        // other fragments that use the same model.
        viewModelWrite =
            ViewModelProvider(requireActivity())[FeedbackViewModel::class.java]

        adapter = FeedbackProfileAdapter(requireContext(), findNavController())

        setProfilesAdapter()
        getProfiles()
        setProgressBarAccordingToLoadState()

        // Read once per view. The check below uses Profile equality, so only an identical profile
        // counts as the user's own.
        val user = PreferenceManager.getUserProfile(requireContext())

        adapter.onProfileClick = {
            Log.d(TAG, it.name.toString())
            if (it != user) {
                viewModelWrite.setSelectedMeantProfile(it)
                findNavController().popBackStack()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Can't select your own profile",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        return binding.root
    }

    private fun setProfilesAdapter() {
        binding.shimmerRv.layoutManager = LinearLayoutManager(requireContext())
        binding.shimmerRv.addItemDecoration(VerticalSpaceItemDecoration(10))


        binding.shimmerRv.adapter = adapter
    }

    private fun getProfiles() {
        // Tied to the view, so collectors end with it instead of piling up per view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModelWrite.flowProfile.collectLatest {
                Log.d(TAG, it.toString())
                adapter.submitData(it)
            }
        }

    }

    private fun setProgressBarAccordingToLoadState() {
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                Log.d(TAG, it.toString())
                // Only the initial or refresh load shows the bar; appending more pages does not.
                binding.feedbackProgressBar.isVisible = it.refresh is LoadState.Loading
            }

        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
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
