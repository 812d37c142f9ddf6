/*
 * Shows web notifications in a RecyclerView and keeps it in step with a view model's results. The
 * view model is built lazily from a database, its repository and a factory. fetch runs when the
 * view is created and on each pull-to-refresh, and observes a Resource: Loading shows the shimmer,
 * Success fills the adapter and sets the empty-state text, Failure shows that text and a toast.
 */
package com.example.thecj.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.thecj.R
import com.example.thecj.Resource
import com.example.thecj.adapters.NotificationsAdapter
import com.example.thecj.databinding.FragmentGeneralNotificationsBinding
import com.example.thecj.room.DatabaseRepository
import com.example.thecj.room.NotificationsDatabase
import com.example.thecj.room.NotificationsViewModel
import com.example.thecj.room.NotificationsViewModelFactory

class WebNotificationsFragment : BaseFragment(R.layout.fragment_general_notifications) {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView; binding throws if read
     * outside that window.
     */
    private var _binding: FragmentGeneralNotificationsBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy because it needs an attached context and the nav controller, which exist by the time
     * onViewCreated first reads it.
     */
    private val adapter by lazy { NotificationsAdapter(requireContext(), findNavController()) }

    private var TAG = "WebNotificationsFragment"

    val database by lazy { NotificationsDatabase.getDatabase(requireContext()) }
    val repository by lazy { DatabaseRepository(database.notificationsDao()) }

    /**
     * Scoped to this fragment, so an existing instance is reused, for example after a
     * configuration change, and the factory is only used when none exists.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProviders.of(
            this,
            NotificationsViewModelFactory(repository)
        )[NotificationsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showShimmer() {
        binding.rvNotifications.showShimmer()
    }

    private fun hideShimmer() {
        binding.rvNotifications.hideShimmer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Configuring recyclerview
        binding.rvNotifications.setHasFixedSize(true)
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.addItemDecoration(
            DividerItemDecoration(requireContext(), LinearLayout.VERTICAL)
        )
        binding.rvNotifications.adapter = adapter

        listenToSwipes()

        fetch()

    }

    private fun listenToSwipes() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetch()
        }
    }

    private fun fetch() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // before _binding is cleared.
        viewModel.fetchWebNotificationsFromFirestore().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    Log.d(TAG, "LOADING")
                    // Hides the empty-state text while loading so it does not show under the
                    // shimmer.
                    binding.tvNoNotifications.visibility = View.GONE
                    showShimmer()
                }
                is Resource.Success -> {
                    Log.d(TAG, "DATA -> ${it.data}")
                    // Stops the spinner only when the load came from a swipe; on the first load it
                    // is not refreshing.
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    hideShimmer()
                    // An empty list still reaches setData below, so old rows are cleared while the
                    // empty-state text shows.
                    if (it.data.isEmpty()) {
                        binding.tvNoNotifications.visibility = View.VISIBLE
                    } else {
                        binding.tvNoNotifications.visibility = View.GONE
                    }
                    adapter.setData(it.data)
                }
                is Resource.Failure -> {
                    if (binding.swipeRefreshLayout.isRefreshing) {
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                    hideShimmer()
                    // The adapter is not updated here, so rows from an earlier success stay on
                    // screen under the empty-state text.
                    binding.tvNoNotifications.visibility = View.VISIBLE
                    Toast.makeText(
                        requireContext(),
                        "An error has occurred.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

}
