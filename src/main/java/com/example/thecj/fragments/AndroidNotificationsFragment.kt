/*
 * Shows a list of notifications obtained through a NotificationsViewModel, in a RecyclerView with
 * dividers and shimmer placeholders. onViewCreated sets up the list, hooks swipe-to-refresh, then
 * calls fetch. fetch observes the returned LiveData and maps each Resource state to the UI:
 * loading shows shimmer, success fills the adapter, and failure shows the empty label and a toast.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.example.thecj.fragments

import android.util.Log
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class AndroidNotificationsFragment :
    BaseFragment(R.layout.fragment_general_notifications) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after its view is destroyed.
     */
    private var _binding: FragmentGeneralNotificationsBinding? = null
    private var TAG = "AndroidNotificationsFragment"

    /**
     * Lazy because requireContext and findNavController need an attached fragment. It is first
     * touched in onViewCreated.
     */
    private val adapter: NotificationsAdapter by lazy {
        NotificationsAdapter(requireContext(), findNavController())
    }

    val database: NotificationsDatabase by lazy { NotificationsDatabase.getDatabase(requireContext()) }
    val repository: DatabaseRepository by lazy { DatabaseRepository(database.notificationsDao()) }

    /**
     * Resolved on first use as a chain: database, then the repository wrapping its DAO, then the
     * factory passed to ViewModelProviders.
     */
    private val viewModel: NotificationsViewModel by lazy {
        ViewModelProviders.of(this, NotificationsViewModelFactory(repository))
            .get(
                NotificationsViewModel::class.java
            )
    }


    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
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
        binding.rvNotifications.setHasFixedSize(true)
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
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
        // Each call, including every swipe refresh, attaches an observer to the LiveData returned
        // here. The observer is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed.
        val data = viewModel.fetchAndroidNotificationsFromFirestore()
        data.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    Log.d(TAG, "LOADING")
                    binding.tvNoNotifications.visibility = View.GONE
                    showShimmer()
                }
                is Resource.Success -> {
                    Log.d(TAG, "DATA -> ${it.data}")
                    // Only a swipe sets the refresh spinner, so it is turned off here. The first
                    // load shows shimmer instead.
                    if (binding.swipeRefreshLayout.isRefreshing)
                        binding.swipeRefreshLayout.isRefreshing = false
                    hideShimmer()
                    if (it.data.isEmpty()) binding.tvNoNotifications.visibility = View.VISIBLE
                    else binding.tvNoNotifications.visibility = View.GONE
                    // An empty list is still passed to the adapter, which clears any rows from an
                    // earlier fetch.
                    adapter.setData(it.data)
                }
                is Resource.Failure -> {
                    if (binding.swipeRefreshLayout.isRefreshing)
                        binding.swipeRefreshLayout.isRefreshing = false
                    hideShimmer()
                    // The adapter is not updated here, so rows from a previous success stay under
                    // the empty label.
                    binding.tvNoNotifications.visibility = View.VISIBLE
                    Toast.makeText(requireContext(), "An error has occurred.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
